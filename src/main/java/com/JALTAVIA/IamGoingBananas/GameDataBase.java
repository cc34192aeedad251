package com.JALTAVIA.IamGoingBananas;

/**
 * The game's numbers. Arrays are indexed by weapon level (1 to 4), wave (1 to 5) or logger level
 * (1 to 3); index 0 is unused. Speeds are in pixels per second.
 */
public class GameDataBase {

	/**
	 * Damage per hit by weapon level; each level must hit harder than the one below, which the
	 * weapon upgrade rules expect.
	 */
	final int[] weapon_damage = {0, 10, 20, 35, 50};
	// the price of buying that level; level 1 is the monkey's own fists
	final int[] weapon_price = {0, 0, 10, 20, 30};

	final int monkey_ini_speed = 60;
	final int monkey_ini_banana = 10;

	/**
	 * Wave 1 sends 2 level-1 loggers and wave 5 sends 6 of level 3; both wave arrays need one
	 * entry per wave.
	 */
	final int[] wave_enemy_count = {0, 2, 3, 4, 5, 6};
	final int[] wave_logger_level = {0, 1, 1, 2, 2, 3};

	/**
	 * These rows are indexed by the values in wave_logger_level, so they need an entry for every
	 * level it names.
	 */
	final int[] logger_health = {0, 30, 50, 80};
	final int[] logger_speed = {0, 20, 25, 30};
	final int[] logger_damage = {0, 10, 15, 20};

	public int getWeaponDamage(int lvl) {
		return weapon_damage[lvl];
	}

	public int getWeaponPrice(int lvl) {
		return weapon_price[lvl];
	}

	public int getMonkeyIniSpeed() {
		return monkey_ini_speed;
	}

	public int getMonkeyIniBanana() {
		return monkey_ini_banana;
	}

	public int getEnemyCount(int wave) {
		return wave_enemy_count[wave];
	}

	public int getWaveTreeLoggerLevel(int wave) {
		return wave_logger_level[wave];
	}

	public int getTreeLoggerHealth(int level) {
		return logger_health[level];
	}

	public int getTreeLoggerSpeed(int level) {
		return logger_speed[level];
	}

	public int getTreeLoggerDamage(int level) {
		return logger_damage[level];
	}
}
