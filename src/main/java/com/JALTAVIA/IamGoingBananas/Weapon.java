/*
 * Tracks a weapon's level and caches its damage, both read from the game database per level;
 * upgrade raises the level up to MAX_LVL and refreshes the damage.
 */
package com.JALTAVIA.IamGoingBananas;

public class Weapon {
	static final int MAX_LVL = 4;
	String name;
	
	GameDataBase infobase;
	
	int damage;
	
	int currentLvl;
	
	public Weapon(GameDataBase info){
		infobase = info;
		currentLvl = 1;
		
		damage = infobase.getWeaponDamage(currentLvl);
	}
	
	
	// upgrade
	public void upgrade(){
		// At level 4 this does nothing.
		if(currentLvl != MAX_LVL){
			currentLvl++;
			damage = infobase.getWeaponDamage(currentLvl);
		}
	}
	
	
	public int getNextLvlWeaponPrice(){
		int next_lvl = currentLvl + 1;
		return infobase.getWeaponPrice(next_lvl);
	}
	
	public int getWeaponLvl(){
		return currentLvl;
	}
	
	public int getDamage(){
		return damage;
	}
}
