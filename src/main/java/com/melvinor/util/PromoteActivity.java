/*
 * Builds a screen that promotes other apps. It picks one of four hard-coded catalogs, drops the
 * running app, shuffles the rest and fills eight icon-and-title slots, each pulsing between a
 * zoom-in and a zoom-out animation. Tapping a slot hands that slot's package to AppUtils with the
 * store-page action. Leaving, by the close button or Back, finishes at once when AppUtils reports
 * the app as ad-free; otherwise it goes through showExitAd, which shows a loaded interstitial from
 * one of two networks and registers a close listener for it. The slot maps are shared with
 * ZoomInEndListener and ZoomOutEndListener, which look up views and animations by the same string
 * keys.
 */
package com.melvinor.util;

import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Map fields are raw and hold Object values, so every read is cast to ImageView or Animation
 * where it is used.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PromoteActivity extends AppCompatActivity {
	
	// Maps "app_img_" plus a slot index from 0 to 7 to that slot's ImageView. onCreate fills it,
	// and both zoom listeners read it through this package-private field.
	Map imageViews = new HashMap();
	// Keys are spelled "zoomin_" plus the slot index, both here and in ZoomOutEndListener.
	// Renaming only one side makes get return null.
	Map zoomInAnimations = new HashMap();
	// Keys are "zoomout_" plus the slot index. Each slot gets its own Animation instance, so the
	// listener attached to it can carry that slot's index.
	Map zoomOutAnimations = new HashMap();
	
	// These are static, so the interstitials outlive a single activity instance and every
	// PromoteActivity shares them. showExitAd only reads them and never creates them.
	public static InterstitialAd admobInterstitial;
	public static com.facebook.ads.InterstitialAd facebookInterstitial;
	
	// Both flags start false. showExitAd requires the flag, a non-null ad and the SDK's loaded
	// state together before it shows that network's interstitial.
	public static boolean admobReady = false;
	public static boolean facebookReady = false;
	
	//ARRAYS TO HOLD ALL APP DATA
	//===========================
	private static String[] appTitles = (AppUtils.isBengali)? new String[] {
			"\u09ac\u09be\u0982\u09b2\u09be \u09aa\u09cd\u09b0\u09ac\u09be\u09a6 \u09aa\u09cd\u09b0\u09ac\u099a\u09a8 \u09b8\u09ae\u0997\u09cd\u09b0",
			"\u0986\u09ac\u09cb\u09b2 \u09a4\u09be\u09ac\u09cb\u09b2",
			"\u09ac\u09a8\u09b2\u09a4\u09be \u09b8\u09c7\u09a8",
			"\u09ac\u09be\u0999\u09be\u09b2\u09bf \u09ac\u09bf\u09ac\u09be\u09b9 \u09b0\u09c0\u09a4\u09bf",
			"\u09ac\u09be\u0982\u09b2\u09be to English \u09aa\u09cd\u09b0\u09ac\u09be\u09a6 \u09ac\u09be\u0995\u09cd\u09af",
			"\u09a6\u09c1\u09b0\u09cd\u0997\u09be, \u09ae\u09b9\u09be\u09b2\u09df\u09be \u0993 \u09b8\u09ac \u09a2\u09be\u0995",
			"\u099c\u09c0\u09ac\u09a8\u09be\u09a8\u09a8\u09cd\u09a6 \u09a6\u09be\u09b6 \u0995\u09ac\u09bf\u09a4\u09be",
			"\u09a8\u099c\u09b0\u09c1\u09b2 \u0997\u09c0\u09a4\u09bf",
			"\u099f\u09c1\u09a8\u099f\u09c1\u09a8\u09bf\u09b0 \u0997\u09b2\u09cd\u09aa",
			"\u09ac\u09be\u0982\u09b2\u09be \u099c\u09cb\u0995\u09cd\u09b8 \u09b8\u09ae\u0997\u09cd\u09b0",
			"\u09ac\u09be\u0982\u09b2\u09be \u0995\u09a5\u09be Alarm \u0998\u09dc\u09bf",
			"LED Text Scroll",
			"\u09ac\u09be\u0982\u09b2\u09be\u09b0 \u09ac\u09c3\u09b7\u09cd\u099f\u09bf\u09a7\u09cd\u09ac\u09a8\u09bf",
			"Bangla Talking Battery",
			"Happy to Disturb Comedy",
			"Sunday Suspense Audio",
			"Rohosyo Romancho Ghost",
			"Aloukik Robbar Ghost",
			"Hasir Golpo Audio",
			"Biyer Sanai App",
			"Bangla Gita Audio",
			"Hindi Gita Audio",
			"Bangla 3D Calculator",
			"Flash Alert on Call/SMS",				
			"1000 Portrait Wallpapers",
			"1000 Color Wallpapers",
			"Kiss And Love Wallpaper",
			"Mega Wallappers",
			"BLACK WALLPAPER",
			"Hindi Talking Clock",
			"Billion Counter",
			"Hindi Horror Audio"		
			} : (AppUtils.isWallpaper)? new String[] {
			"1000 Portrait Wallpapers",	
			"1000 Color Wallpapers",
			"Abstract Wallpapers",
			"Snow Winter WP",
			"BLACK WALLPAPER",
			"Cute Cat Wallpapers",
			"Cool Nature Wallpapers",
			"Kiss And Love WP",
			"Million Color Wallpapers",
			"Signs And Sayings WP"
			} : (AppUtils.isHindi)? new String[] {
			"1000 Color Wallpapers",
			"Hindi Talking Clock",
			"Hindi Talking Battery",
			"Hindi Horror Audio",
			"Indian Rain Sounds",
			"All India PIN Code",
			"Pure Black Wallpaper",
			"1000 Portrait Wallpaper",
			"Hindi Timer",
			"Shaadi Ki Shehnai",
			"Hindi Gita Audio",
			"Flash Alert on Call/SMS",
			"Hindi 3D Calculator",
			"Kiss And Love Wallpaper",
			"Signs And Sayings WP",
			"1000 Portrait Wallpapers",
			"Mega Wallpapers",
			"LED Text Scroll",
			"Billion Counter"
			}:new String[] {
			//0 1
			"Awesome Snow Wallpaper",
			"Kiss And Love Wallpaper",
			//2 3
			"Signs And Sayings WP",
			"Billion Counter",
			//4 5
			"Real 3D Calculator",
			"FlashAlert Call SMS",
			//6 7
			"Flashlight Torch",
			"Black Wallaper",
			//8 9
			"1000 Color Wallpapers",
			"1000 Portrait Wallpapers",
			//10 11
			"LED Text Scroll",
			"Real Rain Sounds",
			//12 13
			"Real Talking Clock",
			"Real Talking Battery",
			//14
			"Mega Wallpapers"
	};
	
	// Must line up index for index with appTitles and appIcons under the same flag. onCreate reads
	// all three arrays with one index bounded by appTitles.length, so a shorter array here throws,
	// and a shifted one pairs a title with another app's package. The first true flag in the order
	// isBengali, isWallpaper, isHindi picks the branch, with the last list as the default; this is
	// evaluated once, when the class is initialized, so changing a flag later does not change the
	// lists. Entries are not de-duplicated, so a package listed twice can fill two slots.
	private static String[] appPackages = (AppUtils.isBengali)? new String[] {
			"com.samplestudio.bengali2000.proverbs",
			"com.samplestudio.bengali.sukumar.roy.aboltabol",
			"com.samplestudio.bengali.poem.banalata.sen",
			"com.samplestudio.bangla.marriage.rituals",
			"com.samplestudio.bengali.probad.english.proverbs",
			"com.samplestudio.durga.puja.mahalaya.dhak",
			"sample studio jibanananda",
			"com.samplestudio.bengali.nazrul.sangeet",
			"com.samplestudio.bengali.tuntunir.golpo",
			"com.samplestudio.bengali.funny.jokes",
			"com.samplestudio.bangla.speaking.clock",
			"com.samplestudio.led.text.scroll",			
			"com.samplestudio.bengali.rain.sound",
			"com.samplestudio.bengali.talking.battery",
			"com.samplestudio.happy.to.disturb",
			"com.samplestudio.bangla.sunday.suspense",
			"com.samplestudio.bangla.rohosyo.romancho",
			"com.samplestudio.bangla.aloukik.robbar",
			"com.samplestudio.bangla.hasir.galpo",
			"com.samplestudio.bangla.biyer.sanai",
			"com.samplestudio.bangla.bhagavad.gita",
			"com.samplestudio.hindi.bhagavad.gita",
			"com.samplestudio.bangla.calculator",
			"com.demoapps.flashlight.call.sms.alert",			
			"com.samplestudio.portrait.wallpaper",
			"com.samplestudio.solid.wallpaper1000",
			"com.samplestudio.kiss.love.wallpaper",
			"com.samplestudio.mega.wallpaper",
			"com.samplestudio.black.wallpaper",
			"com.samplestudio.hindi.speaking.clock",
			"com.samplestudio.billion.number.counter.benchmark",
			"com.samplestudio.hindi.horror.audio.story"
			} : (AppUtils.isWallpaper)? new String[] {
			"com.samplestudio.portrait.wallpaper",
			"com.samplestudio.solid.wallpaper1000",
			"com.samplestudio.abstracts.wallpaper",
			"com.samplestudio.snow.winter.wallpaper",
			"com.samplestudio.black.wallpaper",
			"com.samplestudio.hd.cat.wallpapers",
			"com.samplestudio.cool.nature.wallpaper",
			"com.samplestudio.kiss.love.wallpaper",
			"com.samplestudio.million.solid.color.wallpapers",
			"com.samplestudio.signs.sayings.wallpaper"
			} : (AppUtils.isHindi)? new String[] {
			"com.samplestudio.solid.wallpaper1000",
			"com.samplestudio.hindi.speaking.clock",
			"com.samplestudio.hindi.talking.battery",
			"com.samplestudio.hindi.horror.audio.story",
			"com.samplestudio.indian.rain.sound",
			"com.samplestudio.all.india.pin.code",
			"com.samplestudio.black.wallpaper",
			"com.samplestudio.portrait.wallpaper",
			"com.samplestudio.hindi.timer.clock",
			"com.samplestudio.shaadi.shehnai",
			"com.samplestudio.hindi.bhagavad.gita",
			"com.demoapps.flashlight.call.sms.alert",
			"com.samplestudio.hindi.calculator",
			"com.samplestudio.kiss.love.wallpaper",
			"com.samplestudio.signs.sayings.wallpaper",
			"com.samplestudio.portrait.wallpaper",
			"com.samplestudio.mega.wallpaper",
			"com.samplestudio.led.text.scroll",
			"com.samplestudio.billion.number.counter.benchmark"
			}:new String[] {
			//0 1
			"com.samplestudio.snow.winter.wallpaper",
			"com.samplestudio.kiss.love.wallpaper",	
			//2 3
			"com.samplestudio.signs.sayings.wallpaper",
			"com.samplestudio.billion.number.counter.benchmark",
			//4 5
			"com.samplestudio.real3d.calculator",
			"com.demoapps.flashlight.call.sms.alert",
			//6 7
			"com.demoapps.flashlight.torch",
			"com.samplestudio.black.wallpaper",
			//8 9
			"com.samplestudio.solid.wallpaper1000",
			"com.samplestudio.portrait.wallpaper",
			//10 11
			"com.samplestudio.led.text.scroll",
			"com.samplestudio.real.rain.sound",
			//12 13
			"com.samplestudio.real.talking.clock",
			"com.samplestudio.real.talking.battery",
			//14
			"com.samplestudio.mega.wallpaper"		
	};
	
	// Holds drawable resource ids in the same order as the titles and packages. onCreate sets the
	// chosen id as the background of the slot's ImageView.
	private static Integer[] appIcons = (AppUtils.isBengali)? new Integer[] {
			Drawables.bang_probad2000,
			Drawables.bang_aboltabol,
			Drawables.bang_banalata,
			Drawables.bang_marriage,
			Drawables.bang_proverb,
			Drawables.bang_durga,
			Drawables.bang_jibanananda,
			Drawables.bang_nazrul,
			Drawables.bang_tuntuni,
			Drawables.bang_jokes,
			Drawables.bang_tk_clock,
			Drawables.gn_led_scroll,
			Drawables.bang_bristi,
			Drawables.bang_batt,
			Drawables.bang_happy,
			Drawables.bang_sunday,
			Drawables.bang_rohosyo,
			Drawables.bang_aloukik,
			Drawables.bang_hasi,
			Drawables.bang_sanai,
			Drawables.bang_gita,
			Drawables.hn_gita,
			Drawables.bang_calc,
			Drawables.gn_alert,
			Drawables.wp_1000portrait,
			Drawables.wp_1000solid,
			Drawables.wp_kisslove,
			Drawables.wp_mega,
			Drawables.wp_black,
			Drawables.hn_tk_clock,
			Drawables.gn_billion,
			Drawables.hn_horror
			} : (AppUtils.isWallpaper)? new Integer[] {
			Drawables.wp_1000portrait,
			Drawables.wp_1000solid,
			Drawables.wp_abstract,
			Drawables.wp_snowfall,
			Drawables.wp_black,
			Drawables.wp_cat,
			Drawables.wp_coolnature,
			Drawables.wp_kisslove,
			Drawables.wp_million,
			Drawables.wp_signs
			} : (AppUtils.isHindi)? new Integer[] {
			Drawables.wp_1000solid,
			Drawables.hn_tk_clock,
			Drawables.hn_tk_batt,
			Drawables.hn_horror,
			Drawables.gn_rain,
			Drawables.hn_pin,
			Drawables.wp_black,
			Drawables.wp_1000portrait,
			Drawables.hn_timer,
			Drawables.hn_shehnai,
			Drawables.hn_gita,
			Drawables.gn_alert,
			Drawables.hn_calc,
			Drawables.wp_kisslove,
			Drawables.wp_signs,
			Drawables.wp_1000portrait,
			Drawables.wp_mega,
			Drawables.gn_led_scroll,
			Drawables.gn_billion
			}
			: new Integer[] {
			//0 1
			Drawables.wp_snowfall,
			Drawables.wp_kisslove,
			//2 3
			Drawables.wp_signs,
			Drawables.gn_billion,
			//4 5
			Drawables.gn_calc,
			Drawables.gn_alert,
			//6 7
			Drawables.gn_torch,
			Drawables.wp_black,
			//8 9
			Drawables.wp_1000solid,
			Drawables.wp_1000portrait,
			//10 11
			Drawables.gn_led_scroll,
			Drawables.gn_rain,
			//12 13
			Drawables.gn_tk_clock,
			Drawables.gn_tk_batt,
			//14
			Drawables.wp_mega
	};
	
	private static String adNetwork = "ADMOB";
	
	// One Facebook listener per activity, reused each time showExitAd shows the Facebook
	// interstitial.
	private InterstitialAdListener facebookAdListener = new FacebookAdCloseListener(this);
	
	// Each getter returns a fixed-size List view backed by the static array. A set call writes
	// through to the array, and add or remove throws UnsupportedOperationException.
	public static List getAppTitles()  {
		return Arrays.asList(appTitles);
	}
	public static List getAppPackages()  {
		return Arrays.asList(appPackages);
	}
	public static List getAppIcons()  {
		return Arrays.asList(appIcons);
	}
	
	// The stored counter's parity decides which ad network is tried first
	final void showExitAd() {
		// An even count, including zero, tries the Google ad first and then Facebook; an odd count
		// tries Facebook first. For example, a count of 3 gives 3 % 2 = 1 and takes the else
		// branch, and a negative odd count gives -1 and lands there too. If the preferred ad is
		// not ready, the other network is tried, and if neither is ready the activity finishes
		// without an ad.
		if (AppUtils.getCount(getApplicationContext(), "EXIT_INTER_AD") % 2 == 0) { 
			// The null check must come before isLoaded so that an ad that was never created is not
			// dereferenced.
			if (admobReady && admobInterstitial != null && admobInterstitial.isLoaded()) {
				admobInterstitial.show();
				// The close listener finishes this activity when the user dismisses the ad, so the
				// activity stays open while the ad is on screen.
				admobInterstitial.setAdListener(new AdCloseListener(PromoteActivity.this));
			} else if (facebookReady && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
				facebookInterstitial.show();
				facebookInterstitial.setAdListener(facebookAdListener);
			} else {
				// With no ad to show, the activity ends immediately, the same as on the ad-free
				// path.
				finish();
			}
		} else {
			 if(facebookReady && facebookInterstitial != null && facebookInterstitial.isAdLoaded()){
				facebookInterstitial.show();
				facebookInterstitial.setAdListener(facebookAdListener);
			}else if(admobReady && admobInterstitial != null && admobInterstitial.isLoaded()){
				admobInterstitial.show();
				admobInterstitial.setAdListener(new AdClosedListener(PromoteActivity.this));
			}else finish();
		}
	}
	
	// Does not call super, so the default Back handling never runs. The activity ends only through
	// finish, either directly when ad-free or by way of showExitAd.
	@Override public void onBackPressed() {
		if(!AppUtils.isAdFree(getApplicationContext())){
			showExitAd();
		} else finish();
	}

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // The layout must be set before setBackgroundImage and the findViewById calls below, which
        // look up views declared in it.
        setContentView(Layouts.activity_promote);
        
        setBackgroundImage();
        
        Button _btnClose = (Button) findViewById(Ids.promote_btn_close);
        // The ripple wrapper is added to the close button only on API 14 and above. Older devices
        // keep the plain button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			MaterialRippleLayout.on(_btnClose).rippleColor(Color.WHITE).rippleAlpha(0.4f).rippleOverlay(true).rippleHover(true).create();
        }
        // Gives the close button the same ad-free-or-exit-ad handling as Back.
        _btnClose.setOnClickListener(new CloseClickListener(PromoteActivity.this));
       
        TextView txt = (TextView) findViewById(Ids.promote_headline);
        // Only the Bengali and wallpaper catalogs replace the headline. For Hindi and the default
        // catalog, the layout's own text stays.
        if(AppUtils.isBengali) txt.setText("\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0986\u09b0\u0993 \u09ac\u09be\u0982\u09b2\u09be \u0985\u09cd\u09af\u09be\u09aa\u09cd\u09b8!");
        else if(AppUtils.isWallpaper) txt.setText("DOWNLOAD MORE WALLPAPER APPS");
        
		 List<AppInfo> data = new ArrayList<AppInfo>();
		
		// Every listed app except the one currently running
		for(int i=0;i<appTitles.length;i++) {
			// Case is ignored, and every entry equal to the running package is dropped, including
			// repeats.
			if(getApplicationContext().getPackageName().equalsIgnoreCase(appPackages[i])) continue;
			// Each AppInfo bundles one index's title, package and icon. Only getTitle,
			// getAppPackage and getIconResId are read from it below.
			data.add(new AppInfo(PromoteActivity.this, appTitles[i], appPackages[i], appIcons[i]));
		}
		// Shuffling puts a random eight of the remaining apps into the slots, in random order, on
		// each creation.
		Collections.shuffle(data);
        // Fills exactly eight slots, 0 to 7, so data needs at least eight entries. The smallest
        // catalog, wallpapers, has 10 entries, which leaves 9 after the running app is removed.
        // Apps shuffled past index 7 are not shown.
        for(int i=0;i<8;i++){        	
        	// Slot views are found by resource name, promote_btn_0 to promote_btn_7, so the layout
        	// must declare ids with exactly these names.
        	imageViews.put("app_img_"+i,(ImageView) findViewById(getResources().getIdentifier("promote_btn_"+i, "id", getPackageName())));
        	MaterialRippleLayout.on((View) imageViews.get("app_img_"+i)).rippleColor(Color.YELLOW).rippleAlpha(0.4f).rippleOverlay(true).rippleHover(true).create();
        	// Each slot loads its own zoom-in and zoom-out Animation. The listeners attached at
        	// the end of the loop start one animation when the other ends, so the icon pulses in
        	// and out without stopping. Separate instances let every listener carry its own slot
        	// index.
        	zoomInAnimations.put("zoomin_"+i, AnimationUtils.loadAnimation(this, Anims.zoomin));
        	zoomOutAnimations.put("zoomout_"+i, AnimationUtils.loadAnimation(this, Anims.zoomout));
        	((ImageView) imageViews.get("app_img_"+i)).setBackgroundResource(data.get(i).getIconResId());
        	((ImageView) imageViews.get("app_img_"+i)).setVisibility(View.VISIBLE);
            ((ImageView) imageViews.get("app_img_"+i)).startAnimation((Animation) zoomInAnimations.get("zoomin_"+i));
            
            // Taken per slot, so each click listener keeps the package of the app drawn in that
            // slot.
            final String packageName = data.get(i).getAppPackage();
            ((ImageView) imageViews.get("app_img_"+i)).setOnClickListener(new AppClickListener(PromoteActivity.this,packageName));
            
            // Titles sit in promote_txt_0 to promote_txt_7 and are matched to the images by the
            // same index.
            final TextView tv = (TextView) findViewById(getResources().getIdentifier("promote_txt_"+i, "id", getPackageName()));
            tv.setText(data.get(i).getTitle());
            tv.setVisibility(View.VISIBLE);
            
            ((Animation) zoomInAnimations.get("zoomin_"+i)).setAnimationListener(new ZoomInEndListener(PromoteActivity.this,i));
            ((Animation) zoomOutAnimations.get("zoomout_"+i)).setAnimationListener(new ZoomOutEndListener(PromoteActivity.this,i));
        }
    }
    
    // Tiles the b19 drawable across scrollView1 in both directions. The cast requires that
    // resource to be a bitmap, or it throws ClassCastException.
    private void setBackgroundImage(){
    	BitmapDrawable bgrepeat = (BitmapDrawable) getResources().getDrawable(Drawables.b19);
    	bgrepeat.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		findViewById(Ids.scrollView1).setBackgroundDrawable(bgrepeat);
    }
    
}
