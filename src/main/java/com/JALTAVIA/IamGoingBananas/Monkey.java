/*
 * Runs one player monkey, advanced each frame by updateLogic in one of three modes: attack, plant
 * or run. In attack mode it walks to its target, or chases an assigned TreeLogger and strikes it
 * once it is within 40 units. In plant mode it walks to a tile and spends bananas to append a Tree
 * to the caller's list. In run mode it moves at triple speed into a boundary box and then drops
 * back to the state it left. All walking goes through normalMove, which snaps the target to the
 * tile grid and moves along x before y. Shortages are reported by posting messages to
 * game_launcher's handler.
 */
package com.JALTAVIA.IamGoingBananas;

import android.os.Message;

import java.util.List;

public class Monkey
{	
	//About Weapon
	Weapon weapon;		
	/**
	 * attack counts attackTimer down by frame time and strikes when it reaches zero, then reloads
	 * it to 1.5. An idle attack-mode frame zeroes the timer, so the first strike after closing in
	 * lands at once.
	 */
	static final double ATTACK_TIME = 1.5;	
	int att_direction;
	/**
	 * attack fills att_direction with the MOVE_* values, which share these numbers 0..3.
	 */
	final static int ATT_RIGHT = 0;
	final static int ATT_DOWN = 1;
	final static int ATT_LEFT = 2;
	final static int ATT_UP = 3;
	
	//About Monkey Itself
	double attackTimer;
	int speed;
	int escape_speed;
	/**
	 * Bananas charged per planted tree; planting needs at least this many.
	 */
	final int Banana_seed_trade = 5;
	
	int NoOfBanana;
	
	private static final double MONKEY_WALKING_FRAMES = 1;
	/**
	 * This is used as the highest walking and fighting frame index, so both animations cycle
	 * 0,1,0,1, stepping after each unit of accumulated time.
	 */
	private static final double ANIMATION_FRAME_DELAY = 1;
	
	//current state things
	boolean run_to_target = false;
	/**
	 * Set when plant mode is entered. It is cleared only by the moving branch of PLANT_STATE or by
	 * setState, and planting waits while it is true.
	 */
	boolean just_switch_to_plant_state = false;
	
	/**
	 * Every move or attack step copies current_heading into last_heading before changing it. Both
	 * start at 1, MOVE_DOWN.
	 */
	private int current_heading = 1;
	private int last_heading = 1;
	final static int MOVE_RIGHT = 0;
	final static int MOVE_DOWN = 1;
	final static int MOVE_LEFT = 2;
	final static int MOVE_UP = 3;
	
	boolean moving; //true-moving, false-not moving
	float position_x,position_y;
	float target_x,target_y;
	
	private double monkey_walking_delayRemainder = MONKEY_WALKING_FRAMES;
	private int monkey_walking_currentAnimationFrame = 0;
	
	public void ResetAttAnimation()
	{
		monkey_fighting_delayRemainder = MONKEY_FIGHTING_FRAMES;
		monkey_fighting_currentAnimationFrame = 0;
	}
	
	/**
	 * Subtracts elapsed time; once the remainder reaches zero the frame advances, the delay
	 * reloads and the frame wraps past 1 back to 0.
	 */
	public void updateFightingAnimation(double alphaT)
	{
		monkey_fighting_delayRemainder = monkey_fighting_delayRemainder - alphaT;
		if(monkey_fighting_delayRemainder <= 0)
		{
			monkey_fighting_currentAnimationFrame++;
			monkey_fighting_delayRemainder = MONKEY_FIGHTING_FRAMES;
			
			if(monkey_fighting_currentAnimationFrame > ANIMATION_FRAME_DELAY)
				monkey_fighting_currentAnimationFrame = 0;
		}
		
	}
	
	public int getCurrentFightingAnimationFrameNo()
	{
		return monkey_fighting_currentAnimationFrame;
	}
	
	public void ResetWalkingAnimation()
	{
		monkey_walking_delayRemainder = MONKEY_WALKING_FRAMES;
		monkey_walking_currentAnimationFrame = 0;
	}
	
	public void updateWalkingAnimation(double alphaT)
	{
		monkey_walking_delayRemainder = monkey_walking_delayRemainder - alphaT;
		if(monkey_walking_delayRemainder <= 0)
		{
			monkey_walking_currentAnimationFrame++;
			monkey_walking_delayRemainder = MONKEY_WALKING_FRAMES;
			
			if(monkey_walking_currentAnimationFrame > ANIMATION_FRAME_DELAY)
				monkey_walking_currentAnimationFrame = 0;
		}		
	}
	
	public int getCurrentWalkingAnimationFrameNo()
	{
		return monkey_walking_currentAnimationFrame;
	}
	
	//next actual moving target
	Tree targetTreeToPlant;
	TreeLogger targetLogger;
	
	int state;
	final static int ATTACK_STATE = 1;
	final static int PLANT_STATE = 2;
	final static int RUN_STATE = 3;
	/**
	 * RUN_STATE returns to this value directly when the monkey arrives, without going through
	 * setState.
	 */
	int state_pre;//previous state (in order to resume back to that state)
	
	//just for treelogger attacking part
	boolean isFighting = false;
	static final double FIGHT_ANI_TIME = .8;
	double fight_ani_Timer;
	private static final double MONKEY_FIGHTING_FRAMES = 1;
	private int monkey_fighting_currentAnimationFrame = 0;

	private double monkey_fighting_delayRemainder = MONKEY_FIGHTING_FRAMES;
	/**
	 * Limits the plant-shortage message to one per stay on a tile; it is re-armed whenever the
	 * monkey walks, attacks or runs.
	 */
	boolean GoodToSendRequest = true;
/**
 * The target starts equal to the position, so the first attack-mode frame sees no movement needed.
 * escape_speed is fixed here at three times the initial speed.
 */
public Monkey(float start_pos_x,float start_pos_y,List<TreeLogger> treeLoggers,GameDataBase gameData)
{
	position_x = start_pos_x;
	position_y = start_pos_y;
	
	target_x = start_pos_x;
	target_y = start_pos_y;
	
	attackTimer = 0;
	fight_ani_Timer = FIGHT_ANI_TIME;
	
	speed = gameData.getMonkeyIniSpeed();
	escape_speed = speed*3;
	
	NoOfBanana = gameData.getMonkeyIniBanana();
	
	moving = false;
	
	weapon = new Weapon(gameData);
	ResetAttAnimation();
	ResetWalkingAnimation();
	
	targetLogger = null;
	
	state = ATTACK_STATE;//start from 1st state
	state_pre = state;
}
public int getNoOfBanana()
{
	return NoOfBanana;
}
/**
 * Adds the argument unchanged; there is no upper limit.
 */
public void increaseBanana(int multiplier)
{
	NoOfBanana += multiplier;
}
public int getState()
{
	return state;
}

/**
 * Each branch fires only on a real change of state, so repeating the current state leaves
 * state_pre untouched. Every change releases and forgets the targeted logger.
 */
public void setState(int state_set)//should guaranteed that state_set==state_pre won't happen
{
	if(state_set == ATTACK_STATE && state!=ATTACK_STATE)//Attack_State
	{
		this.just_switch_to_plant_state = false;		
		
		state_pre = state;
		state = state_set;
		if(targetLogger!=null)
		{
			targetLogger.setTargeted(false);
			targetLogger = null;
		}

	}
	if(state_set == PLANT_STATE && state!=PLANT_STATE)//Plant_State
	{
		this.just_switch_to_plant_state = true;
		state_pre = state;
		state = state_set;
		if(targetLogger!=null)
		{
			targetLogger.setTargeted(false);
			targetLogger = null;
		}
	}
	else if(state_set == RUN_STATE && state!=RUN_STATE)//escape STATE
	{
		this.just_switch_to_plant_state = false;
		state_pre = state;
		state = state_set;
		if(targetLogger!=null)
		{
			targetLogger.setTargeted(false);
			targetLogger = null;
		}
	}
}
public boolean upWeaponLvl()
{
	// At Weapon.MAX_LVL it returns false without sending any message.
	if(weapon.getWeaponLvl()!=Weapon.MAX_LVL)//not up to the highest
	{
		// Both reads happen before upgrade(), so the amount charged is the price that was checked,
		// e.g. 12 bananas against a price of 10 leaves 2.
		if(NoOfBanana >= weapon.getNextLvlWeaponPrice())
		{
			NoOfBanana -= weapon.getNextLvlWeaponPrice();
			weapon.upgrade();
			return true;
		}
		//Send NO MONEY TO UP REQUEST
		else
		{
			SendNoMoneyBuyWeaponRequest();
		}
	}
	return false;
}

public void SendNoMoneyToPlantRequest()
{
	// noMoneyForTree is the "not enough bananas to plant" message; showDialogNoMoney is used for
	// the weapon upgrade.
	Message m = new Message();
	m.what = game_launcher.noMoneyForTree;
	game_launcher.myhandler.sendMessage(m);
}
public void SendNoMoneyBuyWeaponRequest()
{
	Message m = new Message();
	m.what = game_launcher.showDialogNoMoney;
	game_launcher.myhandler.sendMessage(m);
}

public Weapon getWeapon()
{
	return weapon;
}

public int getCurrentHeading()
{
	return current_heading;
}
public int getLastHeading()
{
	return last_heading;
}

public boolean isMoving()
{
	return moving;
}

public float getPosition_x()
{
	return position_x;
}

public float getPosition_y()
{
	return position_y;
}

/**
 * Stores the raw point; normalMove snaps it to a tile on the next move.
 */
public void setTarget(float t_x, float t_y)
{
	target_x = t_x;
	target_y = t_y;
}


/**
 * Call once per frame with the elapsed time. In plant mode a new Tree may be appended to treeList.
 */
public void updateLogic(double alphaTime,List<Tree> treeList)
{
	switch(state)
	{
	case ATTACK_STATE:
		targetTreeToPlant = null;
		GoodToSendRequest = true;
		run_to_target = false;
		if(targetLogger==null)
		{
			attackTimer = 0;
			isFighting = false;
			// Exact float equality works because moveX and moveY copy the target exactly on the
			// last step.
			if(position_x==target_x&&position_y==target_y)
			{
				moving = false;
				
			}
			else
			{
				moveToTarget(alphaTime);
				moving = true;
				
			}
			
		}
		else //The monkey will see whether that targeted logger would survive
		{
			// A logger that is off land stays assigned, but the monkey just keeps walking to its
			// last target.
			if(!targetLogger.onLand())//The treeLogger is carried away by flood
			{
					
					attackTimer = 0;
					isFighting = false;
					if(position_x==target_x&&position_y==target_y)
					{
						moving = false;
						
					}
					else
					{
						moveToTarget(alphaTime);
						moving = true;
							
					}
			}
			else//He's on land
			{
				if(targetLogger.isDie())
				{
						// While the strike animation plays, the monkey holds still; once
						// isFighting clears below, the next frame takes the else path.
						if(isFighting)//freeze at that position
						{
							
						}
						else 
						{
							if(position_x==target_x&&position_y==target_y)
							{
								moving = false;
								
							}
							else
							{
								// The target is the current position, so the next moveToTarget
								// snaps it to the tile under the monkey and the monkey comes to
								// rest there.
								target_x = position_x;
								target_y = position_y;
								moveToTarget(alphaTime);
								moving = true;
								
							}
						}
						
				}
				else//he's alive, and on land
				{
					//Update where the logger is 
					target_x = targetLogger.getPosition_x();
					target_y = targetLogger.getPosition_y();
					
					double distance = Math.sqrt((targetLogger.position_x-position_x)*(targetLogger.position_x-position_x)
								+(targetLogger.position_y-position_y)*(targetLogger.position_y-position_y));
					// E.g. a logger 30 units away on both axes is sqrt(1800), about 42.4, so the
					// monkey keeps closing in.
					if(distance>40)
					{
						moveToTarget(alphaTime);
						moving = true;
							
					}
					else //It's time to Attack
					{
						moving = false;
							
						attack(targetLogger,alphaTime);
						
						// A killing blow snaps the target to the tile under the monkey, so it
						// comes to rest on the grid.
						if(targetLogger.isDie())
						{
							//snap the target back onto the tile grid
							point target = helper.getTilePoint(position_x, position_y, ViewManager.grid_width, ViewManager.grid_height, ViewManager.BOUNDRY_Y_TOP, ViewManager.BOUNDRY_Y_BOTTOM, ViewManager.BOUNDRY_X_LEFT, ViewManager.BOUNDRY_X_RIGHT);
							target_x = target.get_x();
							target_y = target.get_y();
						}
						
					}
				}
			}
		}
		// isFighting lasts until FIGHT_ANI_TIME (0.8) of frame time has accumulated, then the
		// timer reloads.
		if(isFighting)
		{
			fight_ani_Timer = fight_ani_Timer - alphaTime;
			if(fight_ani_Timer <= 0)
			{
				isFighting = false;
				fight_ani_Timer = FIGHT_ANI_TIME;
			}
		}
		break;
	case PLANT_STATE:
		run_to_target = false;
		// Holds the attack timer full for as long as the monkey is planting.
		attackTimer = ATTACK_TIME;
		
		if(position_x==target_x&&position_y==target_y)
		{
			targetTreeToPlant = null;
			moving = false;
			
			// Unlike the non-empty branch, this path posts no shortage message when bananas run
			// short.
			if(!treeList.isEmpty())
			{
				boolean result = true;
				if(just_switch_to_plant_state==true)
				{
					result = false;//this condition would make the monkey to stay for one more round before planting
				}
				// Any tree at exactly this position blocks planting. Trees are created at the
				// monkey's snapped position, so exact equality matches.
				for(Tree tree:treeList)
				{
					if(tree.getPosition_x()==this.getPosition_x()&&tree.getPosition_y()==this.getPosition_y())
					{
						result = false;
					}
				}
				if(result) 
				{
					if(NoOfBanana<Banana_seed_trade)
					{
						if(GoodToSendRequest == true)
						{
							SendNoMoneyToPlantRequest();
							GoodToSendRequest = false;
						}
					}
					//choose to plant
					else 
					{
						NoOfBanana -= Banana_seed_trade;
						treeList.add(this.plantTree(position_x, position_y));
					}
				}
			}
			else
			{
				if(NoOfBanana>=Banana_seed_trade && !just_switch_to_plant_state)
				{
					NoOfBanana -= Banana_seed_trade;
					treeList.add(this.plantTree(position_x, position_y));
				}
			}
		}	
		else
		{
			GoodToSendRequest = true;
			just_switch_to_plant_state = false;
			moveToTarget(alphaTime);
			// A fresh Tree at the snapped target is built on each moving frame and exposed through
			// getTargetPlant; it is not added to treeList.
			targetTreeToPlant = new Tree(target_x,target_y);
			moving = true;
			
		}
		// Leaving attack mode cuts off any running strike animation.
		if(isFighting)
		{
			isFighting = false;
			fight_ani_Timer = FIGHT_ANI_TIME;
		}
		break;
	case RUN_STATE:
		GoodToSendRequest = true;
		targetTreeToPlant = null;
		escapeFlood(alphaTime);
		// Arrival sets run_to_target, which RunToTarget reports until the next attack or plant
		// frame clears it.
		if(position_x==target_x && position_y==target_y)
		{
			run_to_target = true;
			state = state_pre;
		}
		break;
		
	default:
		break;
	}
}

public boolean RunToTarget()
{
	return run_to_target;
}


public Tree getTargetPlant()
{
	return targetTreeToPlant;
}

/**
 * Speed is tripled only for this call and put back at the end. The small island's box (x 70..270,
 * y 60..220) is the dry area. The monkey heads for its nearest edge or corner, using grid width and
 * height so that the whole tile fits inside.
 */
public void escapeFlood(double alphaTime)
{
	int normal_speed = speed;
	speed = escape_speed;
	// Every branch below leaves this true, so each call drops the logger and ends the strike
	// animation.
	boolean justremove = true;
	//Corner
	int top = ViewManager.BOUNDRY_Y_TOP_l1_s;
	int bottom = ViewManager.BOUNDRY_Y_BOTTOM_l1_s;
	int left = ViewManager.BOUNDRY_X_LEFT_l1_s;
	int right = ViewManager.BOUNDRY_X_RIGHT_l1_s;
	float h = ViewManager.grid_height;
	float w = ViewManager.grid_width;
	// Corners are tested before sides. E.g. a monkey both left of left and above top goes to
	// (left, top).
	if(position_x<left&&position_y<top)//top-left
	{
		
		moving = true;
		target_x = left;
		target_y = top;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	else if(position_x<left&&position_y+h>bottom)//bottom-left
	{
		moving = true;
		target_x = left;
		target_y = bottom-h;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	else if(position_x<left)//left
	{
		moving = true;
		target_x = left;
		target_y = position_y;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	else if(position_x+w>right&&position_y<top)//top-right
	{						
		moving = true;
		target_x = right-w;
		target_y = top;
		run_to_target = false;
		
		justremove = true;
		moveToTarget(alphaTime);
	}
	else if(position_x+w>right&&position_y+h>bottom)//bottom-right
	{
		moving = true;
		target_x = right-w;
		target_y = bottom-h;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	else if(position_x+w>right)//right
	{
		moving = true;
		target_x = right-w;
		target_y = position_y;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	else if(position_y<top)//top
	{
		moving = true;
		target_x = position_x;
		target_y = top;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	else //bottom
	{
		moving = true;
		target_x = position_x;
		target_y = bottom-h;
		run_to_target = false;
		justremove = true;
		moveToTarget(alphaTime);
	}
	if(justremove)
	{
		isFighting = false;
		targetLogger = null;
	}
	// Restoring speed confines the tripled speed to this call.
	speed = normal_speed;
}

//Update the target_x target_y based on the grid_coordinate/tile coordinate
private void moveToTarget(double alphaTime)
{
	normalMove(alphaTime);
}


/**
 * Vertical movement starts only on a frame that begins with x already equal to the target. E.g.
 * from (0,0) to (100,50), x moves until it reaches 100, and y moves from the next frame on.
 */
private void normalMove(double alphaTime)
{
	//Always give it a modification first to ensure that it will not fall into boundry
	point target = helper.getTilePoint(target_x, target_y, ViewManager.grid_width, ViewManager.grid_height,ViewManager.BOUNDRY_Y_TOP, ViewManager.BOUNDRY_Y_BOTTOM, ViewManager.BOUNDRY_X_LEFT, ViewManager.BOUNDRY_X_RIGHT);
	target_x = target.get_x();
	target_y = target.get_y();
	float diff_hor = target_x - position_x;
	float diff_ver = target_y - position_y;
	
	boolean update_Hor_completed = false;
	
//	Move horizontally first, then vertically
	if(diff_hor != 0)
	{
		moveX(alphaTime);
	}
	if(diff_hor == 0)
	{
		update_Hor_completed = true;
	}
	if(update_Hor_completed)//Been heading towards top or bottom
	{
		if(diff_ver != 0)
		{
			moveY(alphaTime);
		}
	}		
}

private void moveX(double alphaTime)
{
	// The step is speed*alphaTime, e.g. 100*0.016 = 1.6. A smaller gap, such as 1, is closed by
	// snapping exactly to the target, which keeps the heading unchanged and avoids overshoot.
	if(Math.abs(target_x - position_x) >= speed*alphaTime)
	{
		if(target_x > position_x)
		{
			position_x = (float)(position_x + speed*alphaTime);
			last_heading = current_heading;
			current_heading = MOVE_RIGHT;
		}
		else//target_x < position_x
		{
			position_x = (float)(position_x - speed*alphaTime);
			last_heading = current_heading;
			current_heading = MOVE_LEFT;
		}
	}
	else
	{
		position_x = target_x;
	}
}
private void moveY(double alphaTime)
{
	if(Math.abs(target_y - position_y) >= speed*alphaTime)
	{
		if(target_y > position_y)
		{
			position_y = (float)(position_y + speed*alphaTime);
			last_heading = current_heading;
			current_heading = MOVE_DOWN;
		}
		else//target_y < position_y
		{
			position_y = (float)(position_y - speed*alphaTime);
			last_heading = current_heading;
			current_heading = MOVE_UP;
		}
	}
	else
	{
		position_y = target_y;
	}
}

public boolean isFighting()
{
	return isFighting;
}

public int getAttDirection()
{
	return att_direction;
}

/**
 * Has no effect outside ATTACK_STATE. Passing null releases the old logger and leaves none.
 */
public void setTargetLogger(TreeLogger tree_logger_cli)
{

	if(state == ATTACK_STATE)
	{
		if(targetLogger!=null)//release the previously targeted logger
		{
			targetLogger.setTargeted(false);
		}
		targetLogger = tree_logger_cli;
		if(tree_logger_cli!=null)
		{
			tree_logger_cli.setTargeted(true);
		}
		 
	}
	
}
/**
 * Unlike setTargetLogger(null), this leaves the logger's targeted flag as it is.
 */
public void clearTargetLogger()
{
	targetLogger = null;
}
private void attack(TreeLogger tree_logger_cli,double alphaTime)
{
	//Guidance on attacking Direction
	if(tree_logger_cli.getPosition_x()==position_x&&tree_logger_cli.getPosition_y()==position_y)
	{
		//up by defaut
		att_direction = Monkey.MOVE_UP;
		last_heading = current_heading;
		current_heading = MOVE_UP;
	}
	else if(tree_logger_cli.getPosition_x()-position_x>=-20&&tree_logger_cli.getPosition_x()-position_x<=20)//top or bottom
	{
		if(tree_logger_cli.getPosition_y()<position_y)//The logger is on the top of the monkey
		{
			att_direction = Monkey.MOVE_UP;	
			last_heading = current_heading;
			current_heading = MOVE_UP;
		}
		else
		{
			att_direction = Monkey.MOVE_DOWN;
			last_heading = current_heading;
			current_heading = MOVE_DOWN;
		}
	}
	else
	{
		if(tree_logger_cli.getPosition_x()-getPosition_x()<0)
		{
			att_direction = Monkey.MOVE_LEFT;
			last_heading = current_heading;
			current_heading = MOVE_LEFT;
		}
		else
		{
			att_direction = Monkey.MOVE_RIGHT;
			last_heading = current_heading;
			current_heading = MOVE_RIGHT;
			
		}		
	}	
	
	attackTimer -= alphaTime;
	if(attackTimer<=0)
	{
		tree_logger_cli.beAttacked(weapon,att_direction);
		isFighting = true;
		attackTimer = ATTACK_TIME;
	}
}
/**
 * Only builds the Tree; the caller charges the bananas and adds it to the list.
 */
public Tree plantTree(float position_x2,float position_y2)
{
	return new Tree(position_x2,position_y2);
}
public int getSeedTradeRate()
{
	return Banana_seed_trade;
}
}
