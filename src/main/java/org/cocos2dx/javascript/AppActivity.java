/*
 * Hosts the Cocos2d-x game activity and exposes static entry points that JavaScript calls to show
 * and close banner, info-flow and reward-video ads, vibrate, send analytics events, start WeChat
 * or device-ID login and read device identifiers. onCreate stores the instance in ccActivity and,
 * when the activity is the task root, requests the OAID and inflates the ad overlay. onStart then
 * creates mTTAdNative and preloads a reward video and an info-flow ad, so the static ad methods
 * rely on both steps having run in that order. Ad loads and renders complete in SDK callbacks that
 * fill the shared static views and ad fields. Results return to JavaScript through RunJS, which
 * queues a mMobile.callback(...) call on the GL thread, and most lifecycle callbacks are forwarded
 * to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gandaofu.bighouse.R;
import com.gandaofu.bighouse.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.game.UMGameAgent;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    private static String TAG = "AppActivity";
    /**
     * Set at the start of every onCreate, before the task-root check. Static methods use it to
     * reach the UI thread, the GL thread and a Context, so a static call made before the first
     * onCreate finds it null.
     */
    public static AppActivity ccActivity;

    // OAID 相关
    private static String oaid = "";
    /**
     * oaid is written only inside the OnSupport callback, so it keeps its initial empty value
     * until that callback has run with a non-null supplier; getOaid can therefore return "" if it
     * is read before then.
     */
    public void OAidInit() {
        int stu=0;
        stu = MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                // A null supplier leaves oaid unchanged.
                if (idSupplier == null) {
                    return;
                }
                oaid = idSupplier.getOAID();
                Log.i(TAG, "--- first oaid ="+ oaid);
                idSupplier.shutDown();
            }
        });

        // 按 MdidSdkHelper 初始化返回码输出日志
        if (stu == 1008612) {
            Log.i(TAG, "获取OAID：不支持的设备");
        } else if (stu == 1008613) {
            Log.i(TAG, "获取OAID：加载配置文件出错");
        } else if (stu == 1008611) {
            Log.i(TAG, "获取OAID：不支持的设备厂商");
        } else if (stu == 1008614) {
            Log.i(TAG, "获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (stu == 1008615) {
            Log.i(TAG, "获取OAID：反射调用出错");
        } else {
            // Any return code other than the five above is logged as success; these branches only
            // log and do not change oaid.
            Log.i(TAG, "获取OAID：获取成功");
        }
    }

    // gson
    private static Gson gson = new Gson();

    //////////////   广告   //////////////////
    public static boolean isVideoShowing = false;    // 标志位：是否在播放视频广告
    // 变量
    private static long startTime = 0;
    /**
     * Shared by the banner, info-flow and reward-video download listeners, so the "downloading"
     * log is written only once across all of them. Only the reward listener's onIdle sets it back
     * to false.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * True while the info-flow ad is meant to be on screen: ShowXinxiLiuExpress sets it,
     * CloseXinxiLiu clears it, and onResume and onPause read it to restore the container.
     */
    public static boolean isXinxiAdShowed = false;
  	/**
  	 * Every load method dereferences mTTAdNative, so this must run before any of them. It is
  	 * called from each onStart, so each return to the foreground creates a new TTAdNative and
  	 * starts both preloads again.
  	 */
  	protected void initTTAdSdk() {
        // 获取对象
  		mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
  		TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
  		loadRewardVideoAd();
    	loadExpressAd_xinxi("");
    }

    /**
     * Attaches render and download callbacks to a loaded banner. On render success the new view
     * replaces whatever mExpressContainer held, but it stays invisible until ShowBannerExpress
     * reveals it. The download listener is attached only for download-type ads.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
      ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            Log.i(TAG, "----- ad banner 广告被点击");
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.i(TAG, "---- ad banner 广告展示");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Log.i(TAG, "---- ad banner 渲染失败");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Log.i("appactivity", "---- ad banner 渲染成功");
            mExpressContainer.removeAllViews();
            mExpressContainer.addView(view);

            // 暂时不显示
            mExpressContainer.setVisibility(View.INVISIBLE);
        }
      });
      //判断是否是下载类型广告，是的话需要绑定下载状态回调（可选）
      if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        return;
      }
      ad.setDownloadListener(new TTAppDownloadListener() {
        @Override
        public void onIdle() {
        Log.i("appactivity", "---- 点击开始下载");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            if (!mHasShowDownloadActive) {
                mHasShowDownloadActive = true;
                Log.i("appactivity", "---- 下载中，点击暂停");
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.i("appactivity", "---- 下载暂停，点击继续");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.i("appactivity", "---- 下载失败，点击重新下载");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.i("appactivity", "---- 点击安装");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        Log.i("appactivity", "---- 安装完成，点击图片打开");
        }
      });
    }

    /**
     * While no banner has loaded, this only starts a load and shows nothing, so the caller must
     * call again after onRenderSuccess has filled the container. Otherwise it reveals the
     * container through runOnUiThread, so the view is changed only on the UI thread.
     */
    public static void ShowBannerExpress() {
        if (mTTAd_bannerExpress == null) {
            Log.i(TAG, "----- banner  ShowBannerExpress 001");
            loadExpressAd();
        }
        else {
            Log.i(TAG, "----- banner  ShowBannerExpress 002");
            ccActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Empties and hides the banner container on the UI thread, then requests a replacement.
     * mTTAd_bannerExpress keeps the old ad until the new load replaces it, and the new view
     * arrives, still invisible, through onRenderSuccess.
     */
    public static void CloseBanner(String param) {
        Log.i(TAG, "----- banner  CloseBanner 001");
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
            }
        });
        // 重新加载广告
        loadExpressAd();
    }

    /**
     * If no info-flow ad has loaded, this only requests one on the UI thread and leaves
     * isXinxiAdShowed false. Otherwise it marks the ad as shown and reveals container_infoflow,
     * which holds the view from the last successful render.
     */
    public static void ShowXinxiLiuExpress() {
        if (mTTAd_xinxiExpress == null) {
            Log.i(TAG, "---- ShowXinxiLiuExpress 001");
            ccActivity.runOnUiThread(new Runnable() {
                public void run() {
                    loadExpressAd_xinxi("");
                }
            });
        }
        else {
            Log.i(TAG, "---- ShowXinxiLiuExpress 002");
            ccActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.i(TAG, "---- ShowXinxiLiuExpress 003");
                    AppActivity.isXinxiAdShowed = true;
                    container_infoflow.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The work is posted to the UI thread, so the "003" log can appear before "002". Clearing
     * isXinxiAdShowed stops onResume from showing and re-rendering the container, and the reload
     * also resets the button text.
     */
    public static void CloseXinxiLiu(String param) {
        Log.i(TAG, "---- CloseXinxiLiu 001");
        ccActivity.runOnUiThread(new Runnable() {
            public void run() {
                Log.i(TAG, "---- CloseXinxiLiu 002");
                isXinxiAdShowed = false;
                ll_weibo.removeAllViews();
                container_infoflow.setVisibility(View.GONE);
                // 重新加载
                loadExpressAd_xinxi("");
            }
        });
        Log.i(TAG, "---- CloseXinxiLiu 003");
    }

    /**
     * Follows the same pattern as bindAdListener, but a successful render goes into ll_weibo
     * inside container_infoflow. Visibility is left to ShowXinxiLiuExpress and onResume. For
     * download-type ads, onInstalled changes mbtnOpen's text, and the next loadExpressAd_xinxi
     * sets it back.
     */
    private static void bindAdListener_xinxi(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
              Log.i(TAG, "----- ad xinxi 广告被点击");
          }

          @Override
          public void onAdShow(View view, int type) {
              Log.i(TAG, "---- ad xinxi 广告展示");
          }

          @Override
          public void onRenderFail(View view, String msg, int code) {
              Log.i(TAG, "---- ad xinxi 渲染失败");
          }

          @Override
          public void onRenderSuccess(View view, float width, float height) {
              Log.i(TAG, "---- ad xinxi 渲染成功 add new");
              // A new render replaces the previous view.
              ll_weibo.removeAllViews();
              ll_weibo.addView(view);
          }
        });
        //判断是否是下载类型广告，是的话需要绑定下载状态回调（可选）
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
          return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
          @Override
          public void onIdle() {
              Log.i(TAG, "---- ad xinxi 空闲");
          }

          @Override
          public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

              if (!mHasShowDownloadActive) {
                  mHasShowDownloadActive = true;
                  Log.i(TAG, "---- ad xinxi 下载中，点击暂停");
              }
          }

          @Override
          public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
              Log.i(TAG, "---- ad xinxi 下载暂停，点击继续");
          }

          @Override
          public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
              Log.i(TAG, "---- ad xinxi 下载失败，点击重新下载");
          }

          @Override
          public void onDownloadFinished(long totalBytes, String fileName, String appName) {
              Log.i(TAG, "---- ad xinxi 点击安装");
          }

          @Override
          public void onInstalled(String fileName, String appName) {
              Log.i(TAG, "---- ad xinxi 安装完成，点击图片打开");
              mbtnOpen.setText("立 即 打 开");
          }
        });
    }

    private static FrameLayout mSplashContainer;
    /**
     * Holds the banner view. It is null until createAdViewContainer runs, and every banner method
     * and callback dereferences it.
     */
    private static FrameLayout mExpressContainer;
    /**
     * The outer info-flow container: its visibility shows or hides the ad, while ll_weibo inside
     * it receives the rendered view.
     */
    private static FrameLayout container_infoflow;
    private static LinearLayout ll_weibo;
    /**
     * Set in the load callbacks and never reset to null in this class, so a non-null value only
     * means that at least one load has succeeded.
     */
    private static TTNativeExpressAd mTTAd_bannerExpress;
    private static TTNativeExpressAd mTTAd_xinxiExpress;
    /**
     * The loaded reward video waiting to be shown. ShowRewardVideoAd sets it to null in the same
     * task that shows it, so each ad object is shown only once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * The download button of the info-flow layout. Each info-flow load resets its text, and an
     * installed download-type ad changes it.
     */
    private static Button mbtnOpen;
  	/**
  	 * Inflates the ad overlay into mFrameLayout and stores its views in the static fields the ad
  	 * methods use. It must run before the first info-flow load, because loadExpressAd_xinxi writes
  	 * to mbtnOpen immediately. Both ad containers start invisible.
  	 */
  	protected void createAdViewContainer() {
  		LayoutInflater inflater = LayoutInflater.from(this);
  		View adView = inflater.inflate(R.layout.activity_native_express, null);
  		mFrameLayout.addView(adView);
  		mExpressContainer = adView.findViewById(R.id.container_banner);
      mExpressContainer.setVisibility(View.INVISIBLE);
      container_infoflow = adView.findViewById(R.id.container_infoflow);
      container_infoflow.setVisibility(View.INVISIBLE);
      ll_weibo = adView.findViewById(R.id.ll_weibo);
      mbtnOpen = adView.findViewById(R.id.btn_infoflow_download);
  		ImageView ad_border = adView.findViewById(R.id.anim_ad_boarder);
          // The border image's background is cast to AnimationDrawable and started unless it is
          // already running; this class never stops it.
          AnimationDrawable adBackground = (AnimationDrawable) ad_border.getBackground();
          if (!adBackground.isRunning()) {
              adBackground.start();
          }

        mSplashContainer = adView.findViewById(R.id.splash_container);
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
  	}

    /**
     * Requests one 600x100 dp banner. The callback only stores and renders the ad; the view
     * reaches mExpressContainer later, in bindAdListener's onRenderSuccess.
     */
    public static void loadExpressAd() {
        Log.i(TAG, "---- banner loadExpressAd");
        float expressWidth = 600f; // 期望view的宽(单位dp)
        float expressHeight = 100f;//期望view的高(单位dp
        // 1、创建广告样式，通过AdSlot设置参数信息
        AdSlot adSlot = new AdSlot.Builder().setCodeId("BANNER_CODE_ID") // 广告位id 横幅
        .setSupportDeepLink(true).setAdCount(1) // 请求1条广告
        .setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(640, 320).build();
        // 2、开始请求广告信息，并设置请求监听器
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load empties and hides the container but leaves mTTAd_bannerExpress
                // holding any earlier ad.
                Log.i(TAG, "----- ad banner err: =" + message);
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is ignored, so the previous banner stays in place.
                if (ads != null && ads.size() != 0) {
                    Log.i(TAG, "----- ad banner size: =" + ads.size());
                    mTTAd_bannerExpress = ads.get(0);
                    bindAdListener(mTTAd_bannerExpress);
                    Log.i(TAG, "----- startTime =" + startTime);
                    mTTAd_bannerExpress.render(); // 广告渲染是异步的，onRenderSuccess中添加视图
                }
            }
        });
    }

  	/**
  	 * Requests one 600x280 dp info-flow ad. The button text is reset before the request, so
  	 * mbtnOpen must already exist. The loaded ad is stored and rendered, and the view lands in
  	 * ll_weibo through bindAdListener_xinxi.
  	 */
  	public static void loadExpressAd_xinxi(String params) {
      mbtnOpen.setText("点 击 下 载");

  		float expressWidth = 600f; // 期望view的宽(单位dp)
  		float expressHeight = 280f; // 期望view的高(单位dp
  		AdSlot adSlot = new AdSlot.Builder().setCodeId("INFOFLOW_CODE_ID") // 广告位id
  		.setSupportDeepLink(true).setAdCount(1) // 请求1条广告
  		.setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(640, 320).build();
  		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

        @Override
        public void onError(int code, String message) {
            Log.e(TAG, "load error ad_xinxi: " + code + ", " + message);
            // A failed load hides the container without touching isXinxiAdShowed or
            // mTTAd_xinxiExpress.
            container_infoflow.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
          // A null or empty list is ignored, so the previous ad is kept.
          if (list == null || list.size() == 0) {
              return;
          }
          mTTAd_xinxiExpress = list.get(0);
          bindAdListener_xinxi(mTTAd_xinxiExpress);
            Log.i(TAG, "----- ad xinxi onNativeExpressAdLoad");
          mTTAd_xinxiExpress.render(); // 广告渲染是异步的，onRenderSuccess中添加视图
        }
      });
    }
    ///////////////////////////////////////////

    ///////////////  激励视频  ////////////////////
    public static TTAdNative mTTAdNative;
    public static String[] CallJsStack= null;
    /**
     * Requests one portrait reward video; when it arrives, the ad is stored in mttRewardVideoAd
     * and fresh listeners are attached. This runs at start, after each close, and whenever a show
     * finds nothing loaded.
     */
    public static void loadRewardVideoAd() {
		// 创建条件标识id
		AdSlot adSlot = new AdSlot.Builder().setCodeId("REWARD_VIDEO_CODE_ID").setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setRewardName("金币") // 激励额名字
		.setRewardAmount(3) // 激励额，有可能领取多个，这里填写3个
		.setUserID("user***123") // 用户Id，服务器奖励回调需要与激励id对应
		.setMediaExtra("media_extra") // 激励透传参数，服务器回调时回传
		.setOrientation(TTAdConstant.VERTICAL) // 竖版视频广告
		.build();

		// 开始加载
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
                // A load error only logs and leaves mttRewardVideoAd as it was. If it is null, the
                // next ShowRewardVideoAd starts another load and reports errCode 100.
                Log.e("rewardVideo", "---- rewardVideoAd video error: " + message);
            }

			@Override
			public void onRewardVideoCached() {
                Log.i("rewardVideo", "---- rewardVideoAd video cached");
            }

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("rewardVideo", "---- rewardVideoAd loaded");
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // A new listener object, and so a fresh false flag, is created for every
                    // loaded ad, so verification from one ad never carries over to the next.
                    boolean rewardVerified = false;

                    @Override
                    public void onAdShow() {
                       Log.i("rewardVideo", "---- rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("rewardVideo", "---- rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Only the first close after a show passes this guard. It sends errCode
                        // "000" if onRewardVerify granted the reward, else "100", and reloads.
                        if (!AppActivity.isVideoShowing)    return; // 避免回调被调用多次
                        AppActivity.isVideoShowing = false;
                        Log.i("rewardVideo", "---- rewardVideoAd close");
                        AppActivity.RunJS("cb_ShowVideoAd", rewardVerified ? "{\"errCode\":\"000\"}" : "{\"errCode\":\"100\"}");
                    // 重新加载下一个视频广告
                    loadRewardVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("rewardVideo", "---- rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("rewardVideo", "---- rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i("rewardVideo", "---- verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // The SDK's verdict is stored as given, so a false verify arriving after a
                        // true one changes the close result back to errCode 100.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i("rewardVideo", "---- rewardVideoAd has onSkippedVideo");
                    }
                });

                //设置下载监听
					mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
						@Override
						public void onIdle() {
							// Only this listener clears the shared flag, which also re-enables the
							// once-only download log in the banner and info-flow listeners.
							mHasShowDownloadActive = false;
						}

						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						    if (!mHasShowDownloadActive) {
							    mHasShowDownloadActive = true;
							    Log.i("rewardVideo", "---- 下载中，点击下载区域暂停");
                            }
                        }

						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i("rewardVideo", "---- 下载暂停，点击下载区域继续");
						}

						@Override
						public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i("rewardVideo", "---- 下载失败，点击下载区域重新下载");
						}

						@Override
						public void onDownloadFinished(long totalBytes, String fileName, String appName) {
							Log.i("rewardVideo", "---- 下载完成，点击下载区域重新下载");
						}

						@Override
						public void onInstalled(String fileName, String appName) {
                            Log.i("rewardVideo", "---- 安装完成，点击下载区域打开");
						}
					});
			}
      });
    }

    /**
     * isVideoShowing is set before the ad check, so a second call while a show is pending or
     * playing returns at once without any callback. The flag is cleared either by onAdClose or,
     * when no ad is loaded, below. Example: two quick calls with an ad loaded show it once, and
     * only the first close reports to cb_ShowVideoAd.
     */
    public static void ShowRewardVideoAd() {
    // 避免播放多允行
    if (isVideoShowing)     return;
    isVideoShowing = true;

        if (mttRewardVideoAd != null) {
            Log.i(TAG, "---- ShowRewardVideoAd 001");
            ccActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // 在获取到广告后展示
					mttRewardVideoAd.showRewardVideoAd(ccActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
					// Clearing the field right after showing keeps the same ad from being shown
					// twice; the listener's onAdClose then loads the next one.
					mttRewardVideoAd = null;
                    Log.i(TAG, "---- ShowRewardVideoAd 002");
                }
            });
        }
        else {
            // With nothing loaded, the flag is reset, a load is started and JavaScript receives
            // errCode 100 immediately, so the game has to retry later.
            isVideoShowing = false;
            Log.i(TAG, "---- ShowRewardVideoAd 003");
            loadRewardVideoAd();
            RunJS("cb_ShowVideoAd", "{\"errCode\":\"100\"}");
        }
    }
    ///////////////////////////////////////////

    public static void RunJS(final String callbackName, final String jsonArg) {
        ccActivity.runOnGLThread(new Runnable() {
            String callbackName;
            String jsonArg;
            // The anonymous Runnable copies its arguments through init and returns itself, so run
            // sees the values that were passed to RunJS.
            public Runnable init(String _name,String _arg) {
                callbackName = _name;
                jsonArg      = _arg;
                return this;
            }
            @Override
            public void run() {
                //执行js回调
                String jsStr = "mMobile.callback(\""+ callbackName +"\"" + "," + 
                "JSON.stringify("+jsonArg+")" + ")";
                Cocos2dxJavascriptJavaBridge.evalString(jsStr);
            }
        }.init(callbackName,jsonArg));
    }
    
    /**
     * An inner, non-static helper, so it needs an AppActivity instance; each call looks the
     * Vibrator service up from the given activity.
     */
    public class VibratorUtil {        
        /**     
         *  * 让手机震动一段时间      
         *   *      
         *    * @param activity 上下文    
         *     * @param milliseconds 震动时长（毫秒）     
         *      */  
        public void Vibrate(Activity activity, long milliseconds) {    
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);    
            vib.vibrate(milliseconds); 
        }    
        
        /**     
         *  * 让手机震动指定的模式     
         *   *      
         *    * @param activity 上下文     
         *     * @param pattern,第一个为等待时长，第二个为震动时长，第三个为等待时长...    
         *     * @param isRepeat   是否反复震动，如果是true，反复震动，如果是false，只震动一次   
         *      */    
        public void Vibrate(Activity activity, long[] pattern,
                            boolean isRepeat) {        
            Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);        
            // Repeat index 1 restarts the pattern from its second entry, the first vibration, on
            // each cycle and skips the initial wait; -1 plays the pattern once.
            vib.vibrate(pattern, isRepeat ?1 :-1);  
        }
    }

    /**
     * Created in onStart, and every onNativeVibrato call dereferences it, so vibration requests
     * must come after the first onStart.
     */
    private VibratorUtil _vibrato = null;

    /**
     * Splits pattern on commas and parses each entry as a long. Entries must be plain integers
     * without spaces: "100, 200" throws NumberFormatException on " 200", and an empty pattern
     * gives one empty entry, which also throws. With "100,200,300", the first value, 100, is used
     * as a single vibration of that many milliseconds.
     */
    public static void NativeVibrato(String pattern,String cycle) {
        boolean isRepeat = cycle.equals("true");

        String []vibratoStrList = pattern.split(",");
        long vibratoList[] = new long[vibratoStrList.length];
        for (int i = 0; i < vibratoStrList.length; i++)
            vibratoList[i] = Long.valueOf(vibratoStrList[i]).longValue();
        ccActivity.onNativeVibrato(vibratoList[0]);
        Log.i(TAG, "vib 4");
    }

    public void onNativeVibrato(long milliseconds) {
        _vibrato.Vibrate(ccActivity, milliseconds);
    }
    /**
     * Passes the pattern and the repeat choice to VibratorUtil; the two logs only record which
     * branch ran.
     */
    public void onNativeVibrato(long[] pattern,boolean isRepeat) {
        if (isRepeat)   Log.i("vib", "--- vib 3");
        else    Log.i("vib", "--- vib 4");
        _vibrato.Vibrate(ccActivity, pattern, isRepeat);
    }

    /**
     * paramsJson must be a JSON object. A null, empty or "{}" input sends the event with no
     * parameters. Gson turns numbers into Double, so {"lv":3} arrives as 3.0.
     */
    public static void sendTDEvent(String eventName,String paramsJson) {
        // 解析map
        Map<String,Object> infos = gson.fromJson(paramsJson, new TypeToken<Map<String, Object>>(){}.getType());
        // Malformed JSON has already thrown JsonSyntaxException in fromJson above, before anything
        // is sent.
        if(infos == null || infos.size()<=0)
            infos = null;
        TalkingDataGA.onEvent(eventName, infos);
    }

    /**
     * The account ID is the TalkingData device ID concatenated with "uid_" + method. For example,
     * device "D1" and method "42" give "D1uid_42", with display name "uid_42" and lv as the level.
     * The same method and level are also reported to UMGameAgent under the provider "Wx".
     */
    public static void sendTDAccount(String method,int lv) {
        String openID = "uid_" + method;
        String device = TalkingDataGA.getDeviceId(ccActivity);
        TDGAAccount account = TDGAAccount.setAccount(device + openID);
        account.setAccountName("uid_" + method);
        account.setLevel(lv);
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);// 设置玩家的账号类型。 

        // 友盟统计账号
        UMGameAgent.onProfileSignIn("Wx", method);
        UMGameAgent.setPlayerLevel(lv);
    }

    // *********** 微信登录 ************
    public static String StartWxLogin() {
        // Only sends the WeChat login request; the returned string is a constant and carries no
        // login result.
        WXEntryActivity.sendLoginRequest();
        return "aaa";
    }

    // 免登
    public static void LoginWithoutWx() {
        // Collects the IMEI, Android ID and OAID, any of which may come back empty, and reports
        // them to cb_LoginAppWithWx together with errCode 000 and the fixed code "test".
        String imei = getIMEI(ccActivity);
        String androidID = getAndroidID(ccActivity);
        String oaid = getOaid();

        Map<String, String> infos = new HashMap<String, String>();
        infos.put("errCode", "000");
        infos.put("code", "test");
        infos.put("imei", imei);
        infos.put("androidId", androidID);
        infos.put("oaid", oaid);
              
        JSONObject jsonObject = new JSONObject(infos);
        // 执行js回调
        RunJS("cb_LoginAppWithWx",jsonObject.toString());
        return;
    }

    // *********** 系统信息 *********
    // 获取IMEI 使用TelephonyManager获取
    public static String getIMEI(Context context) {
        // 6.0以上需要动态申请权限
        if (ContextCompat.checkSelfPermission(ccActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        Log.i(TAG, "--- imei 01: " + imei);
        return imei;
    }
    
    // 获取ANDROID_ID
    public static String getAndroidID(Context context) {
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, "--- ANDROID_ID 01: " + ANDROID_ID);
        return ANDROID_ID;
    }

    // 获取设备的mac地址
    public static String getLocalMacAddress(Context context) {
        // 注意：安卓6.0以上版本，手机厂商为了用户隐私保护，修改了这个api返回的值
        // 在Android 6.0 版本以上，通过这种方法返回给应用的是一个固定值02:00:00:00:00:00，而不是手机真实的MAC地址
        String Mac = "";
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        Mac = info.getMacAddress();

        Log.i(TAG, "--- mac: " + Mac);

        // Turning the placeholder into "" means callers only need to test for an empty string.
        if (Mac.equals("02:00:00:00:00:00"))
            return "";
        else
            return Mac;
    }

    // md5加密
    public static String md5(String s) {
        // Hashes s.getBytes() in the default charset and returns "" only when no MD5
        // implementation is available.
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();
        // Create Hex String
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < messageDigest.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255, written
            // "ff". Values below 16 get a leading zero, so 10 becomes "0a", every byte gives two
            // digits and the 16-byte digest gives 32 hex characters.
            int value = messageDigest[i] & 0xFF;
            if (value < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString();
    }

    /**
     * Maps the literal string "null" to "". The field starts as "" and stays that way until
     * OAidInit's callback has stored a value.
     */
    public static String getOaid() {
        Log.i(TAG, "--- oaid =" + oaid);
        if ("null".equals(oaid))     return "";
        else return oaid;
    }
    ///////////////////////////////////////////

    // 打印调试日志
    public static void LogToJava(String msg) {
        Log.i(TAG, "--- js client log: "+ msg);
        return ;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//点亮屏幕并在锁屏上显示
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ccActivity = this;

        // When the activity is not the root of its task, onCreate stops here. ccActivity has
        // already been updated, but SDKWrapper, the OAID, WeChat, analytics and the ad views are
        // not set up for this instance.
        if (!isTaskRoot())
            return;

        SDKWrapper.getInstance().init(this);
        Log.i(TAG, "------- onCreate");

        // 获取OAID
        OAidInit();

        // 加载微信SDK
        WXEntryActivity.registerToWx(this);

        // 友盟分析
        UMGameAgent.init(this);

        // Must run before onStart's initTTAdSdk, whose info-flow preload writes to mbtnOpen.
        createAdViewContainer();
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before super.onStart here, whereas in onResume and onPause the
        // superclass runs first.
        SDKWrapper.getInstance().onStart();
        super.onStart();

        // 加载穿山甲SDK
        initTTAdSdk();

        _vibrato = new VibratorUtil();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        UMGameAgent.onResume(this);
        Log.i(TAG, "------- onResume: ");
      
          // isXinxiAdShowed is only set true where mTTAd_xinxiExpress is non-null, so render()
          // here has an ad. Each re-render replaces the view in ll_weibo through
          // onRenderSuccess.
          if (null != container_infoflow && isXinxiAdShowed) {
              container_infoflow.setVisibility(View.VISIBLE);
              mTTAd_xinxiExpress.render();
          }
  }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        UMGameAgent.onPause(this);
        Log.i(TAG, "------- onPause: ");

       // While the info-flow ad counts as shown, its container is kept visible across the pause;
       // nothing is hidden here.
       if (null != container_infoflow && isXinxiAdShowed) {
          container_infoflow.setVisibility(View.VISIBLE);
       }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper receives the bundle before the superclass saves its own state, and
        // onRestoreInstanceState below follows the same order.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
