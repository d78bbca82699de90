/*
 * Copies drawable resource ids from the app's generated R class into package-private static fields
 * used within the util package. Each field holds the id of the R.drawable entry with the same
 * name. Renaming or removing one of those resources therefore makes this class fail to compile,
 * and a new icon needs both its resource and a field here. The fields are grouped by name prefix
 * and are in alphabetical order within each group.
 */
package com.melvinor.util;

import com.melvinor.portrait.wallpaper.R;

/**
 * Drawable ids of the promoted apps' icons and of the exit screen's tiled background.
 */
final class Drawables {
	static final int b19 = R.drawable.b19;
	/**
	 * Twenty-one fields share this prefix, running through bang_tuntuni.
	 */
	static final int bang_aboltabol = R.drawable.bang_aboltabol;
	static final int bang_aloukik = R.drawable.bang_aloukik;
	static final int bang_banalata = R.drawable.bang_banalata;
	static final int bang_batt = R.drawable.bang_batt;
	static final int bang_bristi = R.drawable.bang_bristi;
	static final int bang_calc = R.drawable.bang_calc;
	static final int bang_durga = R.drawable.bang_durga;
	static final int bang_gita = R.drawable.bang_gita;
	static final int bang_happy = R.drawable.bang_happy;
	static final int bang_hasi = R.drawable.bang_hasi;
	static final int bang_jibanananda = R.drawable.bang_jibanananda;
	static final int bang_jokes = R.drawable.bang_jokes;
	static final int bang_marriage = R.drawable.bang_marriage;
	static final int bang_nazrul = R.drawable.bang_nazrul;
	static final int bang_probad2000 = R.drawable.bang_probad2000;
	static final int bang_proverb = R.drawable.bang_proverb;
	static final int bang_rohosyo = R.drawable.bang_rohosyo;
	static final int bang_sanai = R.drawable.bang_sanai;
	static final int bang_sunday = R.drawable.bang_sunday;
	static final int bang_tk_clock = R.drawable.bang_tk_clock;
	static final int bang_tuntuni = R.drawable.bang_tuntuni;
	/**
	 * Eight fields share this prefix. Names such as calc, tk_batt or tk_clock recur under other
	 * prefixes, but each one is a separate resource.
	 */
	static final int gn_alert = R.drawable.gn_alert;
	static final int gn_billion = R.drawable.gn_billion;
	static final int gn_calc = R.drawable.gn_calc;
	static final int gn_led_scroll = R.drawable.gn_led_scroll;
	static final int gn_rain = R.drawable.gn_rain;
	static final int gn_tk_batt = R.drawable.gn_tk_batt;
	static final int gn_tk_clock = R.drawable.gn_tk_clock;
	static final int gn_torch = R.drawable.gn_torch;
	/**
	 * Eight fields share this prefix, through hn_tk_clock.
	 */
	static final int hn_calc = R.drawable.hn_calc;
	static final int hn_gita = R.drawable.hn_gita;
	static final int hn_horror = R.drawable.hn_horror;
	static final int hn_pin = R.drawable.hn_pin;
	static final int hn_shehnai = R.drawable.hn_shehnai;
	static final int hn_timer = R.drawable.hn_timer;
	static final int hn_tk_batt = R.drawable.hn_tk_batt;
	static final int hn_tk_clock = R.drawable.hn_tk_clock;
	/**
	 * Eleven fields share this prefix, through wp_snowfall.
	 */
	static final int wp_1000portrait = R.drawable.wp_1000portrait;
	static final int wp_1000solid = R.drawable.wp_1000solid;
	static final int wp_abstract = R.drawable.wp_abstract;
	static final int wp_black = R.drawable.wp_black;
	static final int wp_cat = R.drawable.wp_cat;
	static final int wp_coolnature = R.drawable.wp_coolnature;
	static final int wp_kisslove = R.drawable.wp_kisslove;
	static final int wp_mega = R.drawable.wp_mega;
	static final int wp_million = R.drawable.wp_million;
	static final int wp_signs = R.drawable.wp_signs;
	static final int wp_snowfall = R.drawable.wp_snowfall;
}
