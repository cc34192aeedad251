/*
 * Loads every bitmap and paint the game draws, holds the island's grid geometry, and paints each
 * screen onto a Canvas the caller passes in: the intro scenes, the playing field with its side
 * bar, and the win, lose, pause and help images. The constructor picks the big island, derives the
 * grid cell size from its bounds and only then decodes the bitmaps, because tree and boat sprites
 * are scaled to that cell. Touch handling comes through the Check*Pressed methods, which hit-test
 * fixed button rectangles and set pressed flags that decide which button image the next frame
 * draws; the matching reset methods clear them. The selection highlight and the intro timeline
 * keep state between frames, so drawing methods change fields as well as reading them.
 */
package com.JALTAVIA.IamGoingBananas;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewManager {

	Resources res;
	
	/**
	 * Bounds in pixels and cell counts that loadSmallIsland_lvl1 copies into the active geometry
	 * fields.
	 */
	static final int BOUNDRY_Y_TOP_l1_s=60;
	static final int BOUNDRY_Y_BOTTOM_l1_s=220;
	static final int BOUNDRY_X_LEFT_l1_s=70;
	static final int BOUNDRY_X_RIGHT_l1_s=270;
	static final int NoOfGrid_HOR_l1_s=4;
	static final int NoOfGrid_VER_l1_s=5;
	
	/**
	 * Bounds and cell counts that loadBigIsland_lvl1 copies into the active geometry fields; they
	 * give 320 by 280 pixels split 8 by 7, a 40 by 40 cell.
	 */
	static final int BOUNDRY_Y_TOP_l1_b=20;
	static final int BOUNDRY_Y_BOTTOM_l1_b=300;
	static final int BOUNDRY_X_LEFT_l1_b=23;
	static final int BOUNDRY_X_RIGHT_l1_b=343;
	static final int NoOfGrid_HOR_l1_b=8;
	static final int NoOfGrid_VER_l1_b=7;
	
	
	/**
	 * Active playfield geometry. These are static, so every ViewManager instance shares them and
	 * the last load method called on any instance sets them for all.
	 */
	static int BOUNDRY_Y_TOP;
	static int BOUNDRY_Y_BOTTOM;
	static int BOUNDRY_X_LEFT;
	static int BOUNDRY_X_RIGHT;
	static int NoOfGrid_HOR;
	static int NoOfGrid_VER;
	
	/**
	 * Cell size in pixels, (right - left) / columns and (bottom - top) / rows, worked out in float
	 * so a bound that doesn't divide evenly keeps its fraction. Only initialize and increaseLvl
	 * set these; the two load methods leave them as they were.
	 */
	static float grid_width;
	static float grid_height;
	
	
	
	/*Define Bitmap Here*/
	Bitmap mBackgroundImage;
	
	Bitmap scene_start;
	
	Bitmap game_win;
	Bitmap game_lose;
	
	Bitmap left_bar;
	Bitmap white_layer;
	Bitmap  banana_bar;
	Bitmap  pause;
	
	Bitmap  co2_container;
	Bitmap co2_1;
	Bitmap co2_2;
	
	Bitmap arrow_1;
	Bitmap arrow_2;
	Bitmap arrow_3;
	Bitmap arrow_4;
	Bitmap arrow_5;
	Bitmap arrow_6;
	
	Bitmap icon_tree;
	Bitmap icon_co2;
	Bitmap icon_ice;
	Bitmap icon_flood;
	Bitmap icon_temp;
	Bitmap icon_sea_lvl;
	
	Bitmap icon_tree_tran1;
	Bitmap icon_co2_tran1;
	Bitmap icon_ice_tran1;
	Bitmap icon_flood_tran1;
	Bitmap icon_temp_tran1;
	Bitmap icon_sea_lvl_tran1;
	
	Bitmap icon_tree_tran2;
	Bitmap icon_co2_tran2;
	Bitmap icon_ice_tran2;
	Bitmap icon_flood_tran2;
	Bitmap icon_temp_tran2;
	Bitmap icon_sea_lvl_tran2;
	
	
	
	Bitmap tree_transparent;
	Bitmap game_start_scene_1;
	Bitmap game_start_scene_2;
	Bitmap conversation_icon_1;
	Bitmap conversation_icon_2;
	Bitmap conversation_1_bg;
	Bitmap conversation_2_bg;
	Bitmap mini_help_1;
	Bitmap mini_help_2;
	Bitmap mini_help_3;
	Bitmap white_frame;

	
	Bitmap sea;
	Bitmap sand;
	Bitmap grass;
	Bitmap sand_s;
	Bitmap grass_s;
	
	Bitmap treeLogger;
	Bitmap tree_b;
	Bitmap tree_s;
	Bitmap monkey;
	

	Bitmap player_down_left;
	Bitmap player_down_right;
	Bitmap player_up_left;
	Bitmap player_up_right;
	Bitmap player_left_left;
	Bitmap player_left_right;
	Bitmap player_right_left;
	Bitmap player_right_right;
	
	Bitmap logger_down_left;
	Bitmap logger_down_right;
	Bitmap logger_up_left;
	Bitmap logger_up_right;
	Bitmap logger_left_left;
	Bitmap logger_left_right;
	Bitmap logger_right_left;
	Bitmap logger_right_right;
	
	Bitmap logger_attack_left;
	Bitmap logger_attack_right;
	Bitmap logger_attack_up;
	Bitmap logger_attack_down;
	Bitmap logger_chop_1;
	Bitmap logger_chop_2;
	
	Bitmap logger_boat_down1;
	Bitmap logger_boat_down2;
	Bitmap logger_boat_up1;
	Bitmap logger_boat_up2;
	Bitmap logger_boat_left1;
	Bitmap logger_boat_left2;
	Bitmap logger_boat_right1;
	Bitmap logger_boat_right2;
	
	Bitmap player_att_lvl1_up1;
	Bitmap player_att_lvl1_up2;
	Bitmap player_att_lvl1_down1;
	Bitmap player_att_lvl1_down2;
	Bitmap player_att_lvl1_left1;
	Bitmap player_att_lvl1_left2;
	Bitmap player_att_lvl1_right1;
	Bitmap player_att_lvl1_right2;
	
	Bitmap player_att_lvl2_up1;
	Bitmap player_att_lvl2_up2;
	Bitmap player_att_lvl2_down1;
	Bitmap player_att_lvl2_down2;
	Bitmap player_att_lvl2_left1;
	Bitmap player_att_lvl2_left2;
	Bitmap player_att_lvl2_right1;
	Bitmap player_att_lvl2_right2;
	
	Paint hilite ;
	Paint light ;
	
	/**
	 * Selection highlight state: setSelRect stores the rectangle and raises drawSel, the next
	 * frame that draws it starts selTimer, and that timer's task lowers drawSel from its own
	 * thread.
	 */
	Rect selRect;
	boolean drawSel=false;
	Timer selTimer;
	/**
	 * Set by the load methods; update_view_Lvl_ongoing uses it to choose which island bitmaps to
	 * draw.
	 */
	boolean big_island=true;
	
	int game_lvl;
	
	Paint textPaint_Big;
	Paint textPaint_Small;
	Paint textPaint_con_1;
	Paint textPaint_con_2;
	Paint textPaint_con;
	
	Paint mLinePaint;
	Rect mScratchRect;
	
	Bitmap player_att_lvl3_up1;
	Bitmap player_att_lvl3_up2;
	Bitmap player_att_lvl3_down1;
	Bitmap player_att_lvl3_down2;
	Bitmap player_att_lvl3_left1;
	Bitmap player_att_lvl3_left2;
	Bitmap player_att_lvl3_right1;
	Bitmap player_att_lvl3_right2;
	
	Bitmap player_att_lvl4_up1;
	Bitmap player_att_lvl4_up2;
	Bitmap player_att_lvl4_down1;
	Bitmap player_att_lvl4_down2;
	Bitmap player_att_lvl4_left1;
	Bitmap player_att_lvl4_left2;
	Bitmap player_att_lvl4_right1;
	Bitmap player_att_lvl4_right2;
	
	
	Bitmap square;
	
	Bitmap btn_weapon_normal;
	Bitmap btn_weapon_pressed;
	Bitmap btn_next_wave_normal;
	Bitmap btn_next_wave_pressed;
	Bitmap btn_attack_normal;
	Bitmap btn_attack_pressed;
	
	
	Bitmap btn_plant_normal;
	Bitmap btn_plant_pressed;
	
	Bitmap btn_pause_normal;
	Bitmap btn_pause_pressed;
	
	Bitmap btn_quit_normal;
	Bitmap btn_quit_pressed;
	
	Bitmap btn_help_normal;
	Bitmap btn_help_pressed;
	
	/**
	 * One pressed flag per on-screen button. A Check*Pressed hit sets it and only the matching
	 * reset method clears it, so a button keeps its pressed image until the caller resets it.
	 */
	boolean attack_pressed=false;
	boolean weapon_pressed=false;
	boolean next_wave_pressed=false;
	boolean plant_pressed=false;
	boolean pause_pressed=false;
	boolean quit_pressed=false;
	boolean help_pressed=false;
	
	
	/**
	 * Hit and draw areas of the buttons, built in Load_Graphic, which the constructor runs, so
	 * they exist before any hit test.
	 */
	Rect btn_weapon;
	Rect btn_next_wave;
	Rect btn_attack;
	Rect btn_plant;
	Rect btn_pause;
	Rect btn_quit;
	Rect btn_help;
	
	/**
	 * Becomes true only when scene 4 reaches its last step, and nothing in this class sets it back
	 * to false.
	 */
	boolean scene_narrative_finished=false;
	
	/**
	 * Time, counted in units of the alphaTime values added up, before any scene 4 icon or arrow
	 * appears.
	 */
	final float APPEAR_TIME=2;
	/**
	 * Running total of the alphaTime passed to scene 4; the steps of that scene are picked by
	 * comparing it with fixed marks, and only initialize sets it back to 0.
	 */
	float icon_appear_reminder;
	
	public int getLvl()
	{
		return game_lvl;
	}
	
	/**
	 * Moves to the next level on the big island and works out the cell size again from its bounds,
	 * 40 by 40. Bitmaps scaled to the cell in Load_Graphic keep the size they got at construction.
	 */
	public void increaseLvl()
	{
		game_lvl++;
		loadBigIsland_lvl1();
		grid_width=(float) (BOUNDRY_X_RIGHT-BOUNDRY_X_LEFT)/NoOfGrid_HOR;
		grid_height=(float) (BOUNDRY_Y_BOTTOM-BOUNDRY_Y_TOP)/NoOfGrid_VER;
	}
	/**
	 * Keeps the Resources for colour and bitmap lookups and the starting level, then builds
	 * everything in initialize, so the object can draw as soon as the constructor returns.
	 */
	public ViewManager(Resources res,int level)
	{
		this.res=res;
		game_lvl=level;
		initialize();
		
	}
	
	/**
	 * The order of steps matters: the bounds must be loaded before the cell size is worked out,
	 * and the cell size before Load_Graphic, which scales sprites to it.
	 */
	private void initialize()
	{
		icon_appear_reminder=0;
		
		// Paints with Align.CENTER treat the x given to drawText as the middle of the text; the
		// conversation paints keep the default left alignment, so their x is the start.
		textPaint_Big = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint_Big.setColor(res.getColor(R.color.textColorBig));
		textPaint_Big.setStyle(Paint.Style.FILL);
		textPaint_Big.setTextSize(21.0f);
		textPaint_Big.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); 
		textPaint_Big.setTextAlign(Paint.Align.CENTER);
		
		textPaint_Small = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint_Small.setColor(res.getColor(R.color.textColorSmall));
		textPaint_Small.setStyle(Paint.Style.FILL);
		textPaint_Small.setTextSize(18.0f);
		textPaint_Small.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); 
		textPaint_Small.setTextAlign(Paint.Align.CENTER);
		
		textPaint_con = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint_con.setColor(res.getColor(R.color.textColor2));
		textPaint_con.setStyle(Paint.Style.FILL);
		textPaint_con.setTextSize(20.0f);
		
		textPaint_con_1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint_con_1.setColor(res.getColor(R.color.textColor2));
		textPaint_con_1.setStyle(Paint.Style.FILL);
		textPaint_con_1.setTextSize(16.0f);
		
		textPaint_con_2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint_con_2.setColor(res.getColor(R.color.textColor2));
		textPaint_con_2.setStyle(Paint.Style.FILL);
		textPaint_con_2.setTextSize(13.0f);
		
		hilite = new Paint();
		light=new Paint();
		hilite.setColor(res.getColor(R.color.hilite));
		light.setColor(res.getColor(R.color.light));
		
		// Scratch rectangle reused for the CO2 bar every frame, so no Rect is made per frame; the
		// bar is painted opaque black.
		mScratchRect = new Rect();
		mLinePaint = new Paint();
	    mLinePaint.setARGB(255, 0, 0, 0);
	    
	    loadBigIsland_lvl1();
	    
	    
		grid_width=(float) (BOUNDRY_X_RIGHT-BOUNDRY_X_LEFT)/NoOfGrid_HOR;
		grid_height=(float) (BOUNDRY_Y_BOTTOM-BOUNDRY_Y_TOP)/NoOfGrid_VER;
		
		// The float cell size is cut down to whole pixels for scaling: 40.0 by 40.0 on the big
		// island gives 40 by 40 sprites.
		Load_Graphic((int)grid_width,(int)grid_height);
	}
	
	/**
	 * Only the six geometry fields and the island flag change; callers that need a matching cell
	 * size must work it out again, as increaseLvl does.
	 */
	public void loadBigIsland_lvl1()
	{
		BOUNDRY_Y_TOP=BOUNDRY_Y_TOP_l1_b;
		BOUNDRY_Y_BOTTOM=BOUNDRY_Y_BOTTOM_l1_b;
		BOUNDRY_X_LEFT=BOUNDRY_X_LEFT_l1_b;
		BOUNDRY_X_RIGHT=BOUNDRY_X_RIGHT_l1_b;
		NoOfGrid_HOR=NoOfGrid_HOR_l1_b;
		NoOfGrid_VER=NoOfGrid_VER_l1_b;
		big_island=true;
	}
	
	/**
	 * Sets the small island bounds, 200 by 160 pixels in 4 by 5 cells, which would give 50 by 32
	 * cells; grid_width and grid_height are not changed here.
	 */
	public void loadSmallIsland_lvl1()
	{
		BOUNDRY_Y_TOP=BOUNDRY_Y_TOP_l1_s;
		BOUNDRY_Y_BOTTOM=BOUNDRY_Y_BOTTOM_l1_s;
		BOUNDRY_X_LEFT=BOUNDRY_X_LEFT_l1_s;
		BOUNDRY_X_RIGHT=BOUNDRY_X_RIGHT_l1_s;
		NoOfGrid_HOR=NoOfGrid_HOR_l1_s;
		NoOfGrid_VER=NoOfGrid_VER_l1_s;
		big_island=false;
	}
	
	public boolean isBigIsland()
	{
		return big_island;
	}
	
	public int get_NoOfGrid_Hor()
	{
		return NoOfGrid_HOR;
	}
	
	public int get_NoOfGrid_Ver()
	{
		return NoOfGrid_VER;
	}
	
	public int get_Boundry_y_Top()
	{
		return BOUNDRY_Y_TOP;
	}
	
	public int get_Boundry_y_Bottom()
	{
		return BOUNDRY_Y_BOTTOM;
	}
	
	public int get_Boundry_x_Left()
	{
		return BOUNDRY_X_LEFT;
	}
	
	public int get_Boundry_x_Right()
	{
		return BOUNDRY_X_RIGHT;
	}
	
	/**
	 * Returns the cell size last computed, which can differ from the current bounds if
	 * loadSmallIsland_lvl1 ran after it.
	 */
	public float get_Grid_Width()
	{
		return grid_width;
	}
	
	public float get_Grid_Height()
	{
		return grid_height;
	}
	
	
	/**
	 * Decodes each image from the app's drawables. Only the two tree sprites and the eight boat
	 * sprites are scaled to newWidth by newHeight; every other bitmap is drawn at the size it
	 * decodes to.
	 */
	private void Load_Graphic(int newWidth, int newHeight)
	{	
		arrow_3=BitmapFactory.decodeResource(res, R.drawable.arrow);
		
		// The other arrows are arrow_3 passed through helper.rotateBitMap at -45, -110, 45, 90 and
		// 170, so they share one drawable.
		arrow_2=helper.rotateBitMap(arrow_3,-45);
		arrow_1=helper.rotateBitMap(arrow_3,-110);
		arrow_4=helper.rotateBitMap(arrow_3,45);
		arrow_5=helper.rotateBitMap(arrow_3,90);
		arrow_6=helper.rotateBitMap(arrow_3,170);
		
		
		
		
		banana_bar=BitmapFactory.decodeResource(res, R.drawable.banana_bar);
		
		icon_tree=BitmapFactory.decodeResource(res, R.drawable.icon_tree);
		icon_ice=BitmapFactory.decodeResource(res, R.drawable.icon_ice);
		icon_flood=BitmapFactory.decodeResource(res, R.drawable.icon_flood);
		icon_co2=BitmapFactory.decodeResource(res, R.drawable.icon_co2);
		icon_sea_lvl=BitmapFactory.decodeResource(res, R.drawable.icon_sea_lvl);
		icon_temp=BitmapFactory.decodeResource(res, R.drawable.icon_temp);
		
		icon_tree_tran1=BitmapFactory.decodeResource(res, R.drawable.icon_tree_tran1);
		icon_ice_tran1=BitmapFactory.decodeResource(res, R.drawable.icon_ice_tran1);
		icon_flood_tran1=BitmapFactory.decodeResource(res, R.drawable.icon_flood_tran1);
		icon_co2_tran1=BitmapFactory.decodeResource(res, R.drawable.icon_co2_tran1);
		icon_sea_lvl_tran1=BitmapFactory.decodeResource(res, R.drawable.icon_sea_lvl_tran1);
		icon_temp_tran1=BitmapFactory.decodeResource(res, R.drawable.icon_temp_tran1);
		
		icon_tree_tran2=BitmapFactory.decodeResource(res, R.drawable.icon_tree_tran2);
		icon_ice_tran2=BitmapFactory.decodeResource(res, R.drawable.icon_ice_tran2);
		icon_flood_tran2=BitmapFactory.decodeResource(res, R.drawable.icon_flood_tran2);
		icon_co2_tran2=BitmapFactory.decodeResource(res, R.drawable.icon_co2_tran2);
		icon_sea_lvl_tran2=BitmapFactory.decodeResource(res, R.drawable.icon_sea_lvl_tran2);
		icon_temp_tran2=BitmapFactory.decodeResource(res, R.drawable.icon_temp_tran2);
		
		
		
		scene_start=BitmapFactory.decodeResource(res, R.drawable.scene_start);
		
		sea=BitmapFactory.decodeResource(res, R.drawable.sea);
		sand=BitmapFactory.decodeResource(res, R.drawable.sand);
		grass=BitmapFactory.decodeResource(res, R.drawable.grass);
		sand_s=BitmapFactory.decodeResource(res, R.drawable.small_sand);
		grass_s=BitmapFactory.decodeResource(res, R.drawable.small_grass);
		
		
		left_bar=BitmapFactory.decodeResource(res, R.drawable.left_bar);
		white_layer=BitmapFactory.decodeResource(res, R.drawable.layer);
		tree_transparent=BitmapFactory.decodeResource(res, R.drawable.tree_transparent);
		
		game_win=BitmapFactory.decodeResource(res, R.drawable.win_game);
		game_lose=BitmapFactory.decodeResource(res, R.drawable.lose_game);
		
		game_start_scene_1=BitmapFactory.decodeResource(res, R.drawable.start_scene_1);
		game_start_scene_2=BitmapFactory.decodeResource(res, R.drawable.start_scene_2);
		
		conversation_icon_1=BitmapFactory.decodeResource(res, R.drawable.conversation_icon_1);
		conversation_icon_2=BitmapFactory.decodeResource(res, R.drawable.conversation_icon_2);
		
		conversation_1_bg=BitmapFactory.decodeResource(res, R.drawable.conversation_1);
		conversation_2_bg=BitmapFactory.decodeResource(res, R.drawable.conversation_2);
		
		white_frame=BitmapFactory.decodeResource(res, R.drawable.white_frame);
		
		mini_help_1=BitmapFactory.decodeResource(res, R.drawable.mini_help_1);
		mini_help_2=BitmapFactory.decodeResource(res, R.drawable.mini_help_2);
		mini_help_3=BitmapFactory.decodeResource(res, R.drawable.mini_help_3);
		
		co2_container=BitmapFactory.decodeResource(res, R.drawable.co2_container);
		co2_1=BitmapFactory.decodeResource(res, R.drawable.co2_1);
		co2_2=BitmapFactory.decodeResource(res, R.drawable.co2_2);
		
		tree_s=BitmapFactory.decodeResource(res, R.drawable.tree_s);
		tree_s=helper.resizeBitMap(tree_s, newWidth,newHeight);
		tree_b=BitmapFactory.decodeResource(res, R.drawable.tree_b);
		tree_b=helper.resizeBitMap(tree_b, newWidth,newHeight);
		
		
		player_down_left=BitmapFactory.decodeResource(res, R.drawable.monkey_down_walking_1);
		player_down_right=BitmapFactory.decodeResource(res, R.drawable.monkey_down_walking_2);
		player_left_left=BitmapFactory.decodeResource(res, R.drawable.monkey_left_walking_1);
		player_left_right=BitmapFactory.decodeResource(res, R.drawable.monkey_left_walking_2);
		player_right_left=BitmapFactory.decodeResource(res, R.drawable.monkey_right_walking_1);
		player_right_right=BitmapFactory.decodeResource(res, R.drawable.monkey_right_walking_2);
		player_up_left=BitmapFactory.decodeResource(res, R.drawable.monkey_up_walking_1);
		player_up_right=BitmapFactory.decodeResource(res, R.drawable.monkey_up_walking_2);
		
		logger_down_left=BitmapFactory.decodeResource(res, R.drawable.logger_walking_down_1);
		logger_down_right=BitmapFactory.decodeResource(res, R.drawable.logger_walking_down_2);
		logger_left_left=BitmapFactory.decodeResource(res, R.drawable.logger_walking_left_1);
		logger_left_right=BitmapFactory.decodeResource(res, R.drawable.logger_walking_left_2);
		logger_right_left=BitmapFactory.decodeResource(res, R.drawable.logger_walking_right_1);
		logger_right_right=BitmapFactory.decodeResource(res, R.drawable.logger_walking_right_2);
		logger_up_left=BitmapFactory.decodeResource(res, R.drawable.logger_walking_up_1);
		logger_up_right=BitmapFactory.decodeResource(res, R.drawable.logger_walking_up_2);
		
		logger_attack_left=BitmapFactory.decodeResource(res, R.drawable.logger_attack_left);
		logger_attack_right=BitmapFactory.decodeResource(res, R.drawable.logger_attack_right);
		logger_attack_up=BitmapFactory.decodeResource(res, R.drawable.logger_attack_up);
		logger_attack_down=BitmapFactory.decodeResource(res, R.drawable.logger_attack_down);
		logger_chop_1=BitmapFactory.decodeResource(res, R.drawable.logger_cutting_1);
		logger_chop_2=BitmapFactory.decodeResource(res, R.drawable.logger_cutting_2);

		player_att_lvl1_up1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_up1);
		player_att_lvl1_up2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_up2);
		
		player_att_lvl1_down1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_down1);
		player_att_lvl1_down2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_down2);
		
		player_att_lvl1_left1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_left1);
		player_att_lvl1_left2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_left2);
		
		player_att_lvl1_right1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_right1);
		player_att_lvl1_right2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_punch_right2);
		
		player_att_lvl2_up1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_up1);
		player_att_lvl2_up2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_up2);
		
		player_att_lvl2_down1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_down1);
		player_att_lvl2_down2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_down2);
		
		player_att_lvl2_left1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_left1);
		player_att_lvl2_left2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_left2);
		
		player_att_lvl2_right1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_right1);
		player_att_lvl2_right2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_stick_right2);
		
		player_att_lvl3_up1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_up1);
		player_att_lvl3_up2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_up2);
		
		player_att_lvl3_down1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_down1);
		player_att_lvl3_down2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_down2);
		
		player_att_lvl3_left1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_left1);
		player_att_lvl3_left2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_left2);
		
		player_att_lvl3_right1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_right1);
		player_att_lvl3_right2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_nun_right2);
		
		player_att_lvl4_up1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_up1);
		player_att_lvl4_up2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_up2);
		
		player_att_lvl4_down1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_down1);
		player_att_lvl4_down2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_down2);
		
		player_att_lvl4_left1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_left1);
		player_att_lvl4_left2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_left2);
		
		player_att_lvl4_right1=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_right1);
		player_att_lvl4_right2=BitmapFactory.decodeResource(res, R.drawable.monkey_attack_sword_right2);
		
		logger_boat_up1=BitmapFactory.decodeResource(res, R.drawable.logger_boat_up1);
		logger_boat_up1=helper.resizeBitMap(logger_boat_up1, newWidth,newHeight);
		logger_boat_up2=BitmapFactory.decodeResource(res, R.drawable.logger_boat_up2);
		logger_boat_up2=helper.resizeBitMap(logger_boat_up2, newWidth,newHeight);
		
		logger_boat_down1=BitmapFactory.decodeResource(res, R.drawable.logger_boat_down1);
		logger_boat_down1=helper.resizeBitMap(logger_boat_down1, newWidth,newHeight);
		logger_boat_down2=BitmapFactory.decodeResource(res, R.drawable.logger_boat_down2);
		logger_boat_down2=helper.resizeBitMap(logger_boat_down2, newWidth,newHeight);
		
		logger_boat_left1=BitmapFactory.decodeResource(res, R.drawable.logger_boat_left1);
		logger_boat_left1=helper.resizeBitMap(logger_boat_left1, newWidth,newHeight);
		logger_boat_left2=BitmapFactory.decodeResource(res, R.drawable.logger_boat_left2);
		logger_boat_left2=helper.resizeBitMap(logger_boat_left2, newWidth,newHeight);
		
		logger_boat_right1=BitmapFactory.decodeResource(res, R.drawable.logger_boat_right1);
		logger_boat_right1=helper.resizeBitMap(logger_boat_right1, newWidth,newHeight);
		logger_boat_right2=BitmapFactory.decodeResource(res, R.drawable.logger_boat_right2);
		logger_boat_right2=helper.resizeBitMap(logger_boat_right2, newWidth,newHeight);
		
		square=BitmapFactory.decodeResource(res, R.drawable.square);
		
		btn_attack_normal=BitmapFactory.decodeResource(res, R.drawable.btn_attack_normal);
		btn_attack_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_attack_pressed);
		
		btn_weapon_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_weapon_pressed);
		btn_weapon_normal=BitmapFactory.decodeResource(res, R.drawable.btn_weapon_normal);
		
		btn_next_wave_normal=BitmapFactory.decodeResource(res, R.drawable.btn_nextwave_normal);
		btn_next_wave_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_nextwave_pressed);
		
		btn_plant_normal=BitmapFactory.decodeResource(res, R.drawable.btn_plant);
		btn_plant_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_plant_pressed);
		
		btn_pause_normal=BitmapFactory.decodeResource(res, R.drawable.btn_pause_normal);
		btn_pause_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_pause_pressed);
		
		btn_quit_normal=BitmapFactory.decodeResource(res, R.drawable.btn_quit_normal);
		btn_quit_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_quit_pressed);
		
		btn_help_normal=BitmapFactory.decodeResource(res, R.drawable.btn_help_ingame_normal);
		btn_help_pressed=BitmapFactory.decodeResource(res, R.drawable.btn_help_ingame_pressed);
		
		pause=BitmapFactory.decodeResource(res, R.drawable.pausing);
		
		// Each button sits at a fixed top-left corner and takes the size of its normal image. The
		// pressed image is drawn into the same rectangle, so it is scaled to the normal image's
		// size if the two differ.
		btn_weapon=new Rect(408,94,408+btn_weapon_normal.getWidth(),94+btn_weapon_normal.getHeight());
		btn_attack=new Rect(356,95,356+btn_attack_normal.getWidth(),95+btn_attack_normal.getHeight());
		btn_plant=new Rect(356,27,356+btn_plant_normal.getWidth(),27+btn_plant_normal.getHeight());
		btn_pause=new Rect(354,261,354+btn_pause_normal.getWidth(),261+btn_pause_normal.getHeight());
		btn_help=new Rect(388,259,388+btn_help_normal.getWidth(),259+btn_help_normal.getHeight());
		btn_quit=new Rect(425,259,425+btn_quit_normal.getWidth(),259+btn_quit_normal.getHeight());
		btn_next_wave=new Rect(388,200,388+btn_next_wave_normal.getWidth(),200+btn_next_wave_normal.getHeight());
		
	}
	
	int icon_counter=0;
	
	/**
	 * Draws one frame of the intro. sceneNum 1 to 6 picks the screen, and any other value draws
	 * nothing; substate picks the speech bubble in scenes 3 and 5, and a substate that matches no
	 * case leaves only the background. alphaTime is used only by scene 4.
	 */
	public void update_view_Lvl_start_scene(int sceneNum, Canvas c,int substate, double alphaTime)
	{
		
		switch (sceneNum)
		{
		// Scenes 1 and 2 are full-screen pictures drawn from the top-left corner.
		case 1:
			c.drawBitmap(game_start_scene_1,0,0,null);
			break;
		case 2:
			c.drawBitmap(game_start_scene_2,0,0,null);
			break;
		case 3:
			// Two speakers alternate: conversation_icon_1 at 110,3 with text near the top, and
			// conversation_icon_2 at 130,150 with text lower down.
			c.drawBitmap(conversation_1_bg, 0,0,null);
			switch (substate)
			{
				case GameWorld.SUB_SCENE_STATE1:
					c.drawBitmap(conversation_icon_1, 110,3,null);
					c.drawText("What are you doing?", 133, 83, textPaint_con);
					break;
				case GameWorld.SUB_SCENE_STATE2:
					c.drawBitmap(conversation_icon_2, 130,150,null);
					c.drawText("Cutting down trees", 167, 214, textPaint_con);
					c.drawText("to sell to factories...", 167, 244, textPaint_con);
					break;
				case GameWorld.SUB_SCENE_STATE3:
					c.drawBitmap(conversation_icon_1, 110,3,null);
					c.drawText("But you’re cutting", 140, 73, textPaint_con);
					c.drawText("down too many!", 140, 103, textPaint_con);
					break;
				case GameWorld.SUB_SCENE_STATE4:
					c.drawBitmap(conversation_icon_2, 130,150,null);
					c.drawText("So?", 200, 214, textPaint_con);
					break;
			}
			
	
			
			break;

		case 4:
			
			c.drawBitmap(conversation_2_bg, 0,0,null);
			// the icons of the cycle fade in one after another as time passes
			icon_appear_reminder+=alphaTime;
			
			// This caption is drawn before the APPEAR_TIME check, so it shows from the first frame
			// of the scene.
			c.drawText("Ah-Meng: You will break the natural", 92, 270, textPaint_con_1);
			c.drawText("weather cycle!", 92, 290, textPaint_con_1);
	
			// Until the running total reaches 2 only the background and caption show.
			if (icon_appear_reminder<APPEAR_TIME) break;
			
			
			// The scene has three panels chosen by the running total: more than 2 up to 9 explains
			// trees and CO2, more than 9 up to 14 temperature and ice, and above 14 sea level and
			// flooding. A total of exactly 9.0 still falls in the first panel and exactly 14.0 in
			// the second.
			if (icon_appear_reminder>9.0&&icon_appear_reminder<=14.0)
			{
				// The second panel draws everything the first panel finished with, then adds its
				// own arrow and icons on top.
				c.drawBitmap(white_frame, 95,80, null);
				c.drawText("Ah-Meng: So the temperature will", 105, 115, textPaint_con_2);
				c.drawText("rise,causing ice caps to melt", 105, 135, textPaint_con_2);
				c.drawBitmap(icon_tree,115,171,null);
				c.drawBitmap(arrow_1,167,160,null);
				c.drawBitmap(arrow_2,30,120,null);
				c.drawBitmap(icon_co2,28,80,null);
				
				// Each icon fades in over three half-unit steps, tran1, then tran2, then the full
				// icon. For a total of 10.2 the chain stops at the under-10.5 branch and draws
				// arrow_3 with icon_temp_tran2.
				if (icon_appear_reminder<9.5)
				{
					c.drawBitmap(arrow_3,72,27,null);
				}
				else if (icon_appear_reminder<10)
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp_tran1,130,3,null);
				}
				else if (icon_appear_reminder<10.5)
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp_tran2,130,3,null);
				}
				else if (icon_appear_reminder<11)
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp,130,3,null);
				}
				else if (icon_appear_reminder<11.5)
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp,130,3,null);
					c.drawBitmap(arrow_4,175,-15,null);
				}
				else if (icon_appear_reminder<12)
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp,130,3,null);
					c.drawBitmap(arrow_4,175,-15,null);
					c.drawBitmap(icon_ice_tran1,245,0,null);
				}
				else if(icon_appear_reminder<12.5)
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp,130,3,null);
					c.drawBitmap(arrow_4,175,-15,null);
					c.drawBitmap(icon_ice_tran2,245,0,null);
				}
				else
				{
					c.drawBitmap(arrow_3,72,27,null);
					c.drawBitmap(icon_temp,130,3,null);
					c.drawBitmap(arrow_4,175,-15,null);
					c.drawBitmap(icon_ice,245,0,null);
				}
				
				
			}
			else if (icon_appear_reminder>14.0)
			{
				// The third panel redraws every finished icon and arrow from the first two panels,
				// then adds sea level and flooding.
				c.drawBitmap(white_frame, 95,80, null);
				c.drawText("Ah-Meng: Higher sea levels will then", 105, 115, textPaint_con_2);
				c.drawText("lead to the flooding of the whole planet!", 105, 135, textPaint_con_2);
				c.drawBitmap(icon_tree,115,171,null);
				c.drawBitmap(arrow_1,167,160,null);
				c.drawBitmap(arrow_2,30,120,null);
				c.drawBitmap(icon_co2,28,80,null);
				c.drawBitmap(arrow_3,72,27,null);
				c.drawBitmap(icon_temp,130,3,null);
				c.drawBitmap(arrow_4,175,-15,null);
				c.drawBitmap(icon_ice,245,0,null);
				// Sea level fades in from 14.5 to 15.5, stays alone until 17, then arrow_6 appears
				// and the flood icon fades in from 17.5 to 18.5.
				if (icon_appear_reminder<14.5)
				{
					c.drawBitmap(arrow_5,312,19,null);
				}
				else if (icon_appear_reminder<15)
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl_tran1,366,76,null);
				}
				else if (icon_appear_reminder<15.5)
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl_tran2,366,76,null);
				}
				else if (icon_appear_reminder<17)
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl,366,76,null);
				}
				else if (icon_appear_reminder<17.5)
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl,366,76,null);
					c.drawBitmap(arrow_6,340,130,null);
				}
				else if (icon_appear_reminder<18)
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl,366,76,null);
					c.drawBitmap(arrow_6,340,130,null);
					c.drawBitmap(icon_flood_tran1,272,167,null);
				}
				else if(icon_appear_reminder<18.5)
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl,366,76,null);
					c.drawBitmap(arrow_6,340,130,null);
					c.drawBitmap(icon_flood_tran2,272,167,null);
				}
				else
				{
					c.drawBitmap(arrow_5,312,19,null);
					c.drawBitmap(icon_sea_lvl,366,76,null);
					c.drawBitmap(arrow_6,340,130,null);
					c.drawBitmap(icon_flood,272,167,null);
					// Reached on every frame with a total of 18.5 or more, so the flag is raised
					// on the first such frame and the finished picture stays on screen.
					scene_narrative_finished=true;
				}
			}
			
			else 
			{
				// First panel, for totals above 2 up to 9.
				c.drawBitmap(white_frame, 95,80, null);
				c.drawText("Ah-Meng: No trees means more ", 105, 115, textPaint_con_2);
				c.drawText("carbon dioxide in the air. ", 105, 135, textPaint_con_2);
				
				
				// Example: a total of 3.7 fails the under-3.5 test and passes under-4.0, so
				// arrow_1 and the first faded tree icon are drawn. The full tree shows from 4.5,
				// arrow_2 joins at 6.0 and the CO2 icon fades in from 6.5 to 7.5.
				if (icon_appear_reminder<3.5)
				{
					c.drawBitmap(arrow_1,167,160,null);
				}
				else if (icon_appear_reminder<4.0)
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree_tran1,115,171,null);
				}
				else if(icon_appear_reminder<4.5)
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree_tran2,115,171,null);
				}
				else if (icon_appear_reminder<6.0)
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree,115,171,null);
				}
				else if (icon_appear_reminder<6.5)
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree,115,171,null);
					c.drawBitmap(arrow_2,30,120,null);
				}
				else if (icon_appear_reminder<7.0)
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree,115,171,null);
					c.drawBitmap(arrow_2,30,120,null);
					c.drawBitmap(icon_co2_tran1,28,80,null);
				}
				else if(icon_appear_reminder<7.5)
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree,115,171,null);
					c.drawBitmap(arrow_2,30,120,null);
					c.drawBitmap(icon_co2_tran2,28,80,null);
				}
				else
				{
					c.drawBitmap(arrow_1,167,160,null);
					c.drawBitmap(icon_tree,115,171,null);
					c.drawBitmap(arrow_2,30,120,null);
					c.drawBitmap(icon_co2,28,80,null);
				}
			}
			break;
		// Continues the conversation with the same two speaker positions as scene 3.
		case 5:
			c.drawBitmap(conversation_1_bg, 0,0,null);
			switch (substate)
			{
				
				case GameWorld.SUB_SCENE_STATE1:
					c.drawBitmap(conversation_icon_2, 130,150,null);
					c.drawText("What are you talking", 167, 214, textPaint_con);
					c.drawText("about?", 167, 244, textPaint_con);
					break;
				case GameWorld.SUB_SCENE_STATE2:
					c.drawBitmap(conversation_icon_1, 110,3,null);
					
					c.drawText("Global warming of", 140, 73, textPaint_con);	
					c.drawText("course!", 140, 103, textPaint_con);	
					break;
				case GameWorld.SUB_SCENE_STATE3:
					c.drawBitmap(conversation_icon_2, 130,150,null);
					c.drawText("(shrugs)You can take", 167, 214, textPaint_con);	
					c.drawText("care of that", 167, 244, textPaint_con);	
					break;
			}
			break;
			
		case 6:
			c.drawBitmap(scene_start, 0,0,null);
			// The new text size stays set on textPaint_con, so scenes 3 and 5 drawn by this
			// instance after scene 6 also use size 25.
			textPaint_con.setTextSize(25.0f);
			c.drawText("Yes,I will...", 80, 150, textPaint_con);	
			
			break;
				
		}
	
	}
	
	/**
	 * The lose, win and pause screens each draw one full image at the origin over whatever the
	 * frame already holds.
	 */
	public void update_view_Lose(Canvas c)
	{
		c.drawBitmap(game_lose,0,0,null);
	}
	
	public void update_view_Lvl_End(Canvas c)
	{
		c.drawBitmap(game_win,0,0,null);
	}
	
	public void drawPause(Canvas c)
	{
		c.drawBitmap(pause,0,0,null);
	}
	
	/**
	 * Help pages 1 to 3 are drawn 5 pixels left of the origin; any other page number draws
	 * nothing.
	 */
	public void drawHelp(Canvas c,int scene)
	{
		switch (scene)
		{
			case 1:
				c.drawBitmap(mini_help_1,-5,0,null);
				break;
			case 2:
				c.drawBitmap(mini_help_2,-5,0,null);
				break;
			case 3:
				c.drawBitmap(mini_help_3,-5,0,null);
				break;
		}
		
	
	}
	
	/**
	 * Paints one game frame back to front: sea, island, selection highlight, target ghost, trees,
	 * loggers, the player, the side bar, the counters, the buttons and then the CO2 bar, so each
	 * layer covers the ones before it. Drawing also moves animations on, because the logger and
	 * player helpers advance their frame counters by alphaTime.
	 */
	public void update_view_Lvl_ongoing(Canvas c,List<Tree> treeList,List<TreeLogger> loggerList,Monkey monkey,double alphaTime, int time_to_wave,boolean showTime,int wave_no)
	{
		
		c.drawBitmap(sea, 0,0,null);
		
		// The big island images are drawn at -5,0 and the small island images at offsets of their
		// own; big_island comes from whichever load method ran last.
		if (big_island)
		{
			c.drawBitmap(sand,-5,0,null);
			c.drawBitmap(grass, -5,0,null);
		}
		else
		{
			c.drawBitmap(sand_s,53,41,null);
			c.drawBitmap(grass_s, 70,52,null);
		}

		if (drawSel&&selRect!=null)
			{
			
			// A Paint is created on every frame that the highlight is shown. The first frame that
			// draws it starts one timer, which clears drawSel after 250 ms on its own thread and
			// ends, so the highlight lasts about 250 ms after that frame.
			Paint selected = new Paint();
			selected.setColor(res.getColor(R.color.selected));
			c.drawRect(selRect, selected);
			if (selTimer==null)
			{
				final Timer tempTimer =new Timer();
				selTimer=tempTimer;
				tempTimer.schedule(new TimerTask() {
				
					@Override
					public void run() {
						drawSel=false;
						tempTimer.cancel();
					}
				}, 250);
			}
	        
			}

		// The target tree is shown as a faint tree at its position, under the real trees drawn
		// next.
		if (monkey.getTargetPlant()!=null)
		{
			c.drawBitmap(tree_transparent, 
	        			monkey.getTargetPlant().getPosition_x(), 
	        			monkey.getTargetPlant().getPosition_y(),null);
		}
		
		
		for (Tree e:treeList)
		{
			if (!e.isTreeDie())
			{
				// Only big and small trees are drawn. Other states, and dead trees, are skipped.
				if (e.getState()==Tree.STATE_B_TREE)
				{
					c.drawBitmap(tree_b, 
							  				e.getPosition_x(), 
							  				e.getPosition_y(),null);
					  
				}
				if (e.getState()==Tree.STATE_S_TREE)
				{
					c.drawBitmap(tree_s, 
							  				e.getPosition_x(), 
							  				e.getPosition_y(),null);
					  
				}
			}
			
	        
		}
		
		
		// Dead loggers are skipped here, so their animation counters stop too, since
		// updateLoggerDrawing is what advances them.
		for (TreeLogger e:loggerList)
		{
			//draw on main canvas
			if (!e.isDie())
			{
				updateLoggerDrawing(c,alphaTime,e);
			}
	        
		}
		updateMonkeyDrawing(c,alphaTime,monkey);
		
		c.drawBitmap(left_bar,340,0,null);
		c.drawBitmap(banana_bar,0,0,null);
		
		// The banana count is centred on x = 60 because textPaint_Small is centre-aligned.
		c.drawText(String.valueOf(monkey.getNoOfBanana()), 60, 28, textPaint_Small);
		
		// Waves are shown as the current number out of a fixed 6, for example "3/6 waves".
		c.drawText(String.valueOf(wave_no)+"/6 waves", 406, 255, textPaint_Small);
		// When showTime is false the countdown slot shows "--" instead of a number.
		if (showTime)
			c.drawText(String.valueOf(time_to_wave),375,230,textPaint_Big);
		else
			c.drawText("--",375,230,textPaint_Big);

		
		// Each button shows its pressed image while its flag is set; the flags change only through
		// the Check and reset methods.
		if (weapon_pressed)
			c.drawBitmap(btn_weapon_pressed,null,btn_weapon,null);
		else
			c.drawBitmap(btn_weapon_normal,null,btn_weapon,null);
		
		if (attack_pressed)
			c.drawBitmap(btn_attack_pressed,null,btn_attack,null);
		else
			c.drawBitmap(btn_attack_normal,null,btn_attack,null);
		
		if (plant_pressed)
			c.drawBitmap(btn_plant_pressed,null,btn_plant,null);
		else
			c.drawBitmap(btn_plant_normal,null,btn_plant,null);
		
		if (next_wave_pressed)
			c.drawBitmap(btn_next_wave_pressed,null,btn_next_wave,null);
		else
			c.drawBitmap(btn_next_wave_normal,null,btn_next_wave,null);
		
		if (pause_pressed)
			c.drawBitmap(btn_pause_pressed,null,btn_pause,null);
		else
			c.drawBitmap(btn_pause_normal,null,btn_pause,null);
		
		if (quit_pressed)
			c.drawBitmap(btn_quit_pressed,null,btn_quit,null);
		else
			c.drawBitmap(btn_quit_normal,null,btn_quit,null);
		
		if (help_pressed)
			c.drawBitmap(btn_help_pressed,null,btn_help,null);
		else
			c.drawBitmap(btn_help_normal,null,btn_help,null);
      
		// The bar starts at x = 367 and its right end is 463 less a share of MAX_BAR_LENGTH that
		// shrinks as CO2_LVL nears MAX_CO2_LVL. When CO2_LVL equals MAX_CO2_LVL the subtracted
		// part is zero and the bar spans 367 to 463, 96 pixels.
		c.drawBitmap(co2_container,355,156,null);
		mScratchRect.set(367,
	            166,
	            463-(int)((1-GameWorld.CO2_LVL/GameWorld.MAX_CO2_LVL)*GameWorld.MAX_BAR_LENGTH),
	            176);
	        c.drawRect(mScratchRect, mLinePaint);
        	

	}
	
	
	/**
	 * The touch point is cut to whole pixels before the hit test. A hit while the game is paused
	 * returns false and leaves the flag alone, so this button does nothing during a pause; the
	 * attack, plant and next-wave checks follow the same rule.
	 */
	public boolean CheckWeaponBtnPressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_weapon.contains((int)x,(int)y))
		{
			if (!GamePaused)
			{
				weapon_pressed=true;
				ret=true;
			}
		}
		return ret;
	}
	
	/**
	 * Clears only the pressed image; the caller decides when a press is over.
	 */
	public void resetWeaponBtn()
	{
		weapon_pressed=false;
	}
	
	public void resetWaveBtn()
	{
		next_wave_pressed=false;
	}
	
	public boolean CheckWavePressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_next_wave.contains((int)x,(int)y))
		{
			if (!GamePaused)
			{
				next_wave_pressed=true;
				ret=true;
			}
		}
		return ret;
	}
	
	
	
	
	public boolean CheckAttackBtnPressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_attack.contains((int)x,(int)y))
		{
			if (!GamePaused)
			{
				attack_pressed=true;
				ret=true;
			}
		}
		return ret;
	}
	
	public void resetAttackBtn()
	{
		attack_pressed=false;
	}
	
	public void resetPlantBtn()
	{
		plant_pressed=false;
	}
	
	public boolean CheckPlantPressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_plant.contains((int)x,(int)y))
		{
			if (!GamePaused)
			{
				plant_pressed=true;
				ret=true;
			}
		}
		return ret;
	}
	
	
	
	public void resetPauseBtn()
	{
		pause_pressed=false;
	}
	
	/**
	 * Unlike the gameplay buttons, pause, quit and help take a hit even while GamePaused is true,
	 * which lets them work on the pause screen.
	 */
	public boolean CheckPausePressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_pause.contains((int)x,(int)y))
		{
			
				pause_pressed=true;
				ret=true;
			
		}
		return ret;
	}
	
	public void resetQuitBtn()
	{
		quit_pressed=false;
	}
	
	public void resetHelpBtn()
	{
		help_pressed=false;
	}
	
	public boolean CheckQuitPressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_quit.contains((int)x,(int)y))
		{
			
				quit_pressed=true;
				ret=true;
			
		}
		return ret;
	}
	
	public boolean CheckHelpPressed(float x, float y,boolean GamePaused)
	{
		boolean ret=false;
		if (btn_help.contains((int)x,(int)y))
		{
			
				help_pressed=true;
				ret=true;
			
		}
		return ret;
	}
	
	
	
	/**
	 * This shows the highlight again. The last highlight's timer is cancelled, so it can't hide this
	 * one; the 250 ms timer that hides it starts on the next frame that draws it.
	 */
	public void setSelRect(Rect SelRect)
	{
		if (selTimer!=null)
			selTimer.cancel();
		selTimer=null;
		selRect=SelRect;
		drawSel=true;
	}
	
	/**
	 * Picks one pose per logger in a fixed priority: under attack, then chopping, then walking or
	 * standing. The target square is drawn over whichever pose was chosen.
	 */
	private void updateLoggerDrawing(Canvas c,double alphaTime, TreeLogger logger)
	{
		int current_heading=logger.getCurrentHeading();
		// A logger under attack is drawn in its attack pose facing AttackedDir. Direction 0 is
		// left, 1 up, 2 right and 3 down, which is a different order from the walking headings.
		if (logger.isBeAttacked())
		{
			switch (logger.getAttackedDir())
			{
			case 0:c.drawBitmap(logger_attack_left,
					  logger.getPosition_x(), 
	 				  logger.getPosition_y(),null);
				break;
			case 1:
				c.drawBitmap(logger_attack_up,
						  logger.getPosition_x(), 
		 				  logger.getPosition_y(),null);
				break;
			case 2:
				c.drawBitmap(logger_attack_right,
						  logger.getPosition_x(), 
		 				  logger.getPosition_y(),null);
				break;
			case 3:
				c.drawBitmap(logger_attack_down,
						  logger.getPosition_x(), 
		 				  logger.getPosition_y(),null);
				break;
			}
			
		}
		
		else if (logger.isChopping()) 
		{
			// The chop animation moves on by alphaTime only on frames that reach this branch, then
			// frame 0 or 1 picks the sprite; any other frame number draws no body this frame.
			logger.updateAttackAnimation(alphaTime);
			int logger_att_currentAnimationFrame=logger.getCurrentAttackAnimationFrameNo();
			switch (logger_att_currentAnimationFrame)
			{
			case 0:
				c.drawBitmap(logger_chop_1,logger.getPosition_x(), logger.getPosition_y(),null);
				break;
			case 1:
				c.drawBitmap(logger_chop_2,logger.getPosition_x(), logger.getPosition_y(),null);
				break;
			}
		}
		else
		{
			boolean moving=logger.isMoving();
			// A change of heading restarts the walk cycle so the new direction begins on its first
			// frame; otherwise the cycle moves on by alphaTime.
			if (current_heading!=logger.getLastHeading())
				logger.ResetWalkingAnimation();
			else
				logger.updateWalkingAnimation(alphaTime);
			int logger_currentAnimationFrame=logger.getCurrentWalkingAnimationFrameNo();
			int movingState=0;
			Bitmap temp_left1,temp_left2,temp_right1,temp_right2,temp_up1,temp_up2,temp_down1,temp_down2;
			// On land the logger uses its walking sprites at their decoded size; on water it uses
			// the boat sprites, which were scaled to the grid cell.
			if (logger.onLand())
			{
				temp_left1=logger_left_right;
				temp_left2=logger_left_left;
				temp_right1=logger_right_right;
				temp_right2=logger_right_left;
				temp_up1=logger_up_right;
				temp_up2=logger_up_left;
				temp_down1=logger_down_right;
				temp_down2=logger_down_left;
			}
			else
			{
				temp_left1=logger_boat_right1;
				temp_left2=logger_boat_right2;
				temp_right1=logger_boat_left1;
				temp_right2=logger_boat_left2;
				temp_up1=logger_boat_up1;
				temp_up2=logger_boat_up2;
				temp_down1=logger_boat_down1;
				temp_down2=logger_boat_down2;
			}
			// Walking headings map to sprite sets as 0 left, 1 down, 2 right and 3 up.
			switch (current_heading)
			{
			case 0:
				// movingState is set to 0 just above and not changed, so a standing logger shows
				// the first sprite of its heading.
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(temp_left1,logger.getPosition_x(), logger.getPosition_y(),null);
					else
						c.drawBitmap(temp_left2,logger.getPosition_x(), logger.getPosition_y(),null);
				}
				else
				{
					switch (logger_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(temp_left1,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(temp_left2,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					}
					
				}
				break;
			case 1:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(temp_down1,logger.getPosition_x(), logger.getPosition_y(),null);
					else
						c.drawBitmap(temp_down2,logger.getPosition_x(), logger.getPosition_y(),null);
				}
				else
				{
					switch (logger_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(temp_down1,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(temp_down2,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					}
					
				}
				break;
			case 2:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(temp_right1,logger.getPosition_x(), logger.getPosition_y(),null);
					else
						c.drawBitmap(temp_right2,logger.getPosition_x(), logger.getPosition_y(),null);
				}
				else
				{
					switch (logger_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(temp_right1,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(temp_right2,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					}
					
				}
				break;
			case 3:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(temp_up1,logger.getPosition_x(), logger.getPosition_y(),null);
					else
						c.drawBitmap(temp_up2,logger.getPosition_x(), logger.getPosition_y(),null);
				}
				else
				{
					switch (logger_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(temp_up1,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(temp_up2,logger.getPosition_x(), logger.getPosition_y(),null);
						break;
					}
					
				}
				break;
			}
		}
		// Drawn after the body so the targeting square sits on top of the logger.
		if (logger.isTargetted())
		{
			c.drawBitmap(square,logger.getPosition_x(), logger.getPosition_y(),null);
		}
	}
	
	
	/**
	 * A fighting player uses the attack frames of the current weapon level, pushed so frames
	 * bigger than a grid cell stay centred on or anchored to the player's cell; otherwise the walk
	 * cycle is drawn the way loggers are.
	 */
	private void updateMonkeyDrawing(Canvas c,double alphaTime, Monkey monkey)
	{
		if (monkey.isFighting())
		{
			Bitmap att_down1;
			Bitmap att_down2;
			Bitmap att_up1;
			Bitmap att_up2;
			Bitmap att_left1;
			Bitmap att_left2;
			Bitmap att_right1;
			Bitmap att_right2;
			
			// Weapon levels 2, 3 and 4 choose their own frame sets; any other level, 1 included,
			// falls to the default punch frames.
			int weapon_lvl=monkey.getWeapon().getWeaponLvl();
			switch (weapon_lvl)
			{
			case 2:	
				att_down1=player_att_lvl2_down1;
				att_down2=player_att_lvl2_down2;
				att_up1=player_att_lvl2_up1;
				att_up2=player_att_lvl2_up2;
				att_left1=player_att_lvl2_left1;
				att_left2=player_att_lvl2_left2;
				att_right1=player_att_lvl2_right1;
				att_right2=player_att_lvl2_right2;
				break;
			case 3:
				att_down1=player_att_lvl3_down1;
				att_down2=player_att_lvl3_down2;
				att_up1=player_att_lvl3_up1;
				att_up2=player_att_lvl3_up2;
				att_left1=player_att_lvl3_left1;
				att_left2=player_att_lvl3_left2;
				att_right1=player_att_lvl3_right1;
				att_right2=player_att_lvl3_right2;
				break;
			case 4:	
				att_down1=player_att_lvl4_down1;
				att_down2=player_att_lvl4_down2;
				att_up1=player_att_lvl4_up1;
				att_up2=player_att_lvl4_up2;
				att_left1=player_att_lvl4_left1;
				att_left2=player_att_lvl4_left2;
				att_right1=player_att_lvl4_right1;
				att_right2=player_att_lvl4_right2;
				break;
				default:
					att_down1=player_att_lvl1_down1;
					att_down2=player_att_lvl1_down2;
					att_up1=player_att_lvl1_up1;
					att_up2=player_att_lvl1_up2;
					att_left1=player_att_lvl1_left1;
					att_left2=player_att_lvl1_left2;
					att_right1=player_att_lvl1_right1;
					att_right2=player_att_lvl1_right2;
					break;
			
			}

			monkey.updateFightingAnimation(alphaTime);
			int monkey_currentAnimationFrame=monkey.getCurrentFightingAnimationFrameNo();
			float offset_hor=0;
			float offset_ver=0;
			// Attack directions map to frame sets as 0 right, 1 down, 2 left and 3 up.
			switch (monkey.getAttDirection())
			{
			case 0:
				switch (monkey_currentAnimationFrame)
				{
				case 0:
					offset_hor=0;
					// The frame is raised by half its extra height so it is centred on the cell: a
					// 56-pixel-tall frame in a 40-pixel cell is drawn 8 pixels above the player's
					// y.
					offset_ver=(att_right1.getHeight()-grid_height)/2;
					c.drawBitmap(att_right1,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					
					break;
				case 1:
					offset_hor=0;
					offset_ver=(att_right2.getHeight()-grid_height)/2;
					c.drawBitmap(att_right2,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					
					break;
				}
				break;
			case 1:
				switch (monkey_currentAnimationFrame)
				{
				case 0:
					offset_hor=(att_down1.getWidth()-grid_width)/2;
					offset_ver=0;
					c.drawBitmap(att_down1,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					
					break;
				case 1:
					offset_hor=0;
					offset_ver=(att_down2.getHeight()-grid_height)/2;
					c.drawBitmap(att_down2,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					
					break;
				}
				break;
			case 2:
				switch (monkey_currentAnimationFrame)
				{
				case 0:
					offset_hor=att_right1.getWidth()-grid_width;
					offset_ver=(att_left1.getHeight()-grid_height)/2;
					c.drawBitmap(att_left1,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					
					break;
				case 1:
					offset_hor=att_right2.getWidth()-grid_width;
					offset_ver=(att_left2.getHeight()-grid_height)/2;
					c.drawBitmap(att_left2,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					
					break;
				}
				break;
			case 3:
				switch (monkey_currentAnimationFrame)
				{
				case 0:
					// Facing up, the frame is centred across the cell and raised by its whole
					// extra height, so its bottom edge meets the cell's bottom edge and the extra
					// part sticks out above.
					offset_hor=(att_up1.getWidth()-grid_width)/2;
					offset_ver=att_up1.getHeight()-grid_height;
					c.drawBitmap(att_up1,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					break;
				case 1:
					offset_hor=(att_up2.getWidth()-grid_width)/2;
					offset_ver=att_up2.getHeight()-grid_height;
					c.drawBitmap(att_up2,
							monkey.getPosition_x()-offset_hor, 
							monkey.getPosition_y()-offset_ver,null);
					break;
				}
				break;
			}
		}
		
		else
		{
			// Same walk-cycle rule as for loggers: a new heading restarts the cycle, an unchanged
			// one advances it by alphaTime.
			int current_heading=monkey.getCurrentHeading();
			boolean moving=monkey.isMoving();
			if (current_heading!=monkey.getLastHeading())
				monkey.ResetWalkingAnimation();
			else
				monkey.updateWalkingAnimation(alphaTime);
			int monkey_currentAnimationFrame=monkey.getCurrentWalkingAnimationFrameNo();
			int movingState=0;
			// Walking headings map as 0 right, 1 down, 2 left and 3 up, the same order as the
			// attack directions above, and a player standing still shows the first sprite of its
			// heading.
			switch (current_heading)
			{
			case 0:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(player_right_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
					else
						c.drawBitmap(player_right_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
				}
				else
				{
					switch (monkey_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(player_right_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(player_right_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					}
					
				}
				break;
			case 1:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(player_down_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
					else
						c.drawBitmap(player_down_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
				}
				else
				{
					switch (monkey_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(player_down_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(player_down_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					}
					
				}
				break;
			case 2:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(player_left_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
					else
						c.drawBitmap(player_left_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
				}
				else
				{
					switch (monkey_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(player_left_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(player_left_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					}
					
				}
				break;
			case 3:
				if (!moving)
				{
					if (movingState==0)
						c.drawBitmap(player_up_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
					else
						c.drawBitmap(player_up_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
				}
				else
				{
					switch (monkey_currentAnimationFrame)
					{
					case 0:
						c.drawBitmap(player_up_right,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					case 1:
						c.drawBitmap(player_up_left,monkey.getPosition_x(), monkey.getPosition_y(),null);
						break;
					}
					
				}
				break;
			}
		}
	}
	
	/**
	 * Lets the caller know the scene 4 timeline has reached its final picture, so it can move on.
	 */
	boolean isNarrativeFinished()
	{
		return scene_narrative_finished;
	}

	
}
