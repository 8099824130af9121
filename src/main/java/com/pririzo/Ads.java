/*
 * Runs the game's ads through the Google Mobile Ads SDK: a banner pinned to the bottom of the
 * screen, an interstitial and a rewarded video, all held in static fields that the listeners
 * share. init must run first, because the load, show and dialog methods all dereference mContext.
 * init schedules the banner for 5 s later, the first interstitial load for 4 s and the first video
 * load for 5 s. Every load and show is posted to the UI thread. A failed load retries after 8 s,
 * and a closed ad reloads after 2 s and re-stamps lastAdTime, which spaces interstitials at least
 * 20 s apart. Rewarded-video events are reported back to Unity through
 * AppActivity.SendMessageToUnity.
 */
package com.pririzo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

public class Ads {
	private static String TAG = "crazyAds";
	/**
	 * Set only by init and never cleared.
	 */
	private static AppActivity mContext;
	
	private static RewardedVideoAd mAdmobVideoAd;
	private static InterstitialAd mInterstitialAd;
	private static AdView mBannerAdView;
	
	private static final String AdmobAppId = "ca-app-pub-0000000000000000~0000000000";	
	private static final String AdmobVideoAdPUB = "ca-app-pub-0000000000000000/0000000001";
	private static final String InterstitialPUB = "ca-app-pub-0000000000000000/0000000002";
	private static final String BannerPUB = "ca-app-pub-0000000000000000/0000000003";
	
	/**
	 * Minimum gap in milliseconds, 20,000, between the last ad closing and the next interstitial.
	 */
	private static final double adsInterval = 20 * 1000;
	/**
	 * Becomes true when a rewarded video finishes loading and false when one is shown; AppActivity
	 * reports it to Unity as incentivized-ad availability.
	 */
	private static boolean mIncentReady = false;
	/**
	 * Starts at class-load time, so no interstitial can show during the first 20 s after Ads is
	 * first used; it is re-stamped whenever an interstitial or a rewarded video closes.
	 */
	private static double lastAdTime = System.currentTimeMillis();
	
	public static void init(AppActivity activity) {
		mContext = activity;
		
		MobileAds.initialize(mContext, AdmobAppId);
		
		// new Handler() binds to the calling thread's looper, so init must be called from a thread
		// that has one, as onCreate does.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				initBannerAd();
			}
		}, 5000);
		
		initInterstitial();
		initVideoAds();
	}
	
	private static void initBannerAd() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerAdView = new AdView(mContext);
				mBannerAdView.setAdSize(AdSize.BANNER);
				mBannerAdView.setAdUnitId(BannerPUB);
				// The banner listener only logs; failed banner loads are never retried.
				mBannerAdView.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						Log.d(TAG, "BannerAds::onAdLoaded");
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.d(TAG, "BannerAds::onAdFailedToLoad: " + errorCode);
					}
					
					@Override
					public void onAdOpened() {
						Log.d(TAG, "BannerAds::onAdOpened");
					}
					
					@Override
					public void onAdClosed() {
						Log.d(TAG, "BannerAds::onAdClosed");
					}
					
					@Override
					public void onAdLeftApplication() {
						Log.d(TAG, "BannerAds::onAdLeftApplication");
					}
				});
				
				// A full-width RelativeLayout is laid over the existing content, and the layout
				// rules pin the banner to its bottom-left corner.
				RelativeLayout bannerShowArea = new RelativeLayout(mContext.getApplicationContext());
				mContext.addContentView(bannerShowArea, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

				bannerShowArea.addView(mBannerAdView, lp);
			}
		});
		
		// Both runnables go through runOnUiThread in the same order: they run inline on the UI
		// thread or are queued one after the other. Either way the AdView exists before the load
		// runs.
		loadBanner();
	}
	
	private static void loadBanner() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				// Null after onDestroy, so a late load does nothing.
				if(mBannerAdView != null) {
					final AdRequest request = new AdRequest.Builder().build();
					mBannerAdView.loadAd(request);
				}
			}
		});
	}
	
	private static void initInterstitial() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				mInterstitialAd = new InterstitialAd(mContext);
				mInterstitialAd.setAdUnitId(InterstitialPUB);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						Log.d(TAG, "Interstitial::onAdLoaded");
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.d(TAG, "Interstitial::onAdFailedToLoad, " + errorCode);
						// Retries every 8 s for as long as loads keep failing.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								loadInterstitial();
							}
						}, 8000);
					}
					
					@Override
					public void onAdOpened() {
						Log.d(TAG, "Interstitial::onAdOpened");
					}
					
					@Override
					public void onAdClosed() {
						Log.d(TAG, "Interstitial::onAdClosed");
						// Stamped on close, so the 20 s gap counts from when the player dismissed
						// the ad.
						lastAdTime = System.currentTimeMillis();
						// A shown interstitial cannot show again, so a fresh one is requested 2 s
						// after close.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								loadInterstitial();
							}
						}, 2000);
					}
					
					@Override
					public void onAdLeftApplication() {
						Log.d(TAG, "Interstitial::onAdLeftApplication");
					}
				});
			}
		});
		
		new Handler().postDelayed(new Runnable() {
			public void run() {
				loadInterstitial();
			}
		}, 4000);
	}
	
	private static void loadInterstitial() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				// The isLoading check stops a failure retry and a close reload from sending
				// overlapping requests.
				if(mInterstitialAd != null && !mInterstitialAd.isLoading()) {
					final AdRequest request = new AdRequest.Builder().build();
					mInterstitialAd.loadAd(request);
				}
			}
		});
	}
	
	public static void showInterstitial() {
		Log.d(TAG, "showInterstitial");
		
		// Example: last close at 10,000 ms and a call at 25,000 ms gives a 15,000 ms gap, so the
		// call is silently dropped; a call at 30,000 ms passes. If no ad is loaded, nothing shows
		// and no load is started.
		if (System.currentTimeMillis() - lastAdTime >= adsInterval) {
			mContext.runOnUiThread(new Runnable() {
				public void run() {
					if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			});
		}
	}
	
	private static void initVideoAds() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				mAdmobVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
				mAdmobVideoAd.setRewardedVideoAdListener(mRewardedVideoAdListener);
			}
		});

		// The first video request waits 5 s, by which time the listener set on the UI thread is in
		// place.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				loadRewardedVideoAd();
			}
		}, 5000);
	}
	
	public static boolean isIncentReady() {
		return mIncentReady;
	}
	
	private static void loadRewardedVideoAd() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdmobVideoAd != null) {
					final AdRequest request = new AdRequest.Builder().build();
					mAdmobVideoAd.loadAd(AdmobVideoAdPUB, request);
				}
			}
		});
	}
	
	public static void showVideoAds() {
		Log.d(TAG, "showVideoAds");
		
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (mAdmobVideoAd != null && mAdmobVideoAd.isLoaded()) {
					// Cleared before showing, so Unity sees no ready video until the reload
					// started on close completes.
					mIncentReady = false;
					mAdmobVideoAd.show();
				}
			}
		});
	}
	
	private static final RewardedVideoAdListener mRewardedVideoAdListener = new RewardedVideoAdListener() {
		@Override
		public void onRewarded(RewardItem reward) {
			Log.d(TAG, "AdmobVideo: onRewarded, currency: " + reward.getType() + "  amount: " + reward.getAmount());
			// Only the reward's type and amount are logged; Unity receives an empty message
			// whatever the reward is.
			mContext.SendMessageToUnity("callback_didCompleteAdWithTag", "");
		}
		
		@Override
		public void onRewardedVideoAdLoaded() {
			Log.d(TAG, "onRewardedVideoAdLoaded");
			mIncentReady = true;
		}
		
		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			Log.d(TAG, "AdmobVideo: onRewardedVideoAdFailedToLoad, " + errorCode);
			// mIncentReady stays false while retries continue every 8 s.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadRewardedVideoAd();
				}
			}, 8000);
		}
		
		@Override
		public void onRewardedVideoCompleted() {
			Log.d(TAG, "onRewardedVideoCompleted");
		}
		
		@Override
		public void onRewardedVideoAdOpened() {
			Log.d(TAG, "onRewardedVideoAdOpened");
			mContext.SendMessageToUnity("callback_didShowAdWithTag", "");
		}
		
		@Override
		public void onRewardedVideoStarted() {
			Log.d(TAG, "onRewardedVideoStarted");
		}
		
		@Override
		public void onRewardedVideoAdClosed() {
			Log.d(TAG, "AdmobVideo: onRewardedVideoAdClosed");
			// A rewarded video also restarts the 20 s interstitial gap.
			lastAdTime = System.currentTimeMillis();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					loadRewardedVideoAd();
				}
			}, 2000);

			mContext.SendMessageToUnity("callback_didHideAdWithTag", "");
		}
		
		@Override
		public void onRewardedVideoAdLeftApplication() {
			Log.d(TAG, "onRewardedVideoAdLeftApplication");
		}
	};
	
	public static void onStart(Activity activity) {
		Chartboost.onStart(activity);
	}
	
	public static void onStop(Activity activity) {
		Chartboost.onStop(activity);
	}
	
	/**
	 * Pause and resume go only to the banner and the video, and only when they exist.
	 */
	public static void onPause(Activity activity) {
		if (mBannerAdView != null) {
			mBannerAdView.pause();
		}
		if(mAdmobVideoAd != null) {
			mAdmobVideoAd.pause(activity);
		}
		Chartboost.onPause(activity);
	}
	
	public static void onResume(Activity activity) {
		if (mBannerAdView != null) {
			mBannerAdView.resume();
		}
		if(mAdmobVideoAd != null) {
			mAdmobVideoAd.resume(activity);
		}
		Chartboost.onResume(activity);
	}
	
	public static void onDestroy(Activity activity) {
		if (mBannerAdView != null) {
			// Destroyed and nulled, so any delayed banner load that arrives later is skipped.
			mBannerAdView.destroy();
			mBannerAdView = null;
		}
		if (mInterstitialAd != null) {
			mInterstitialAd = null;
		}
		if(mAdmobVideoAd != null) {
			mAdmobVideoAd.destroy(activity);
		}
		Chartboost.onDestroy(activity);
	}
	
	/**
	 * A three-button dialog built on the UI thread: Yes finishes the activity and kills the
	 * process, More Games opens a store web page, and No only dismisses the dialog.
	 */
	public static void exitGame() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("EXIT");
				builder.setMessage("Do you want to exit?");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mContext.finish();
						// Kills the whole process rather than leaving it running after the
						// activity finishes.
						android.os.Process.killProcess (android.os.Process.myPid());
					}
				});
				builder.setNeutralButton("More Games", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						UnityPlayer.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
					}
				});
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
			}
		});
	}
	
	public static void rateGame() {
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+UnityPlayer.currentActivity.getPackageName())));
	}
}
