/*
 * Holds the one-time setup of the ad SDK for the process. init stores the caller's callback in a
 * static field and runs doInit, which builds a config from the app id and the app's label,
 * initializes the SDK once and then starts it once. The start result, success or fail, goes to
 * whichever callback was stored last. The sInit and sStart flags make repeat calls return early
 * without calling any callback. get returns the SDK's ad manager, which callers use after a
 * success callback.
 */
package com.vellalia.sdk.mobrain;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.vellalia.sdk.Contants;

import java.util.HashMap;
import java.util.Map;

public class TTAdManagerHolder {
    private static final String TAG = "LeyoGameSDK";
    /**
     * Set after TTAdSdk.init returns; once it is true, doInit does nothing, whatever the start
     * result was.
     */
    private static boolean sInit;
    /**
     * Only the latest callback is kept, so a later init replaces it even before the start result
     * arrives.
     */
    private static TTAdInitCallback mInitCallback;

    public static TTAdManager get() {
        // Meant for use after onInitSuccess; MobrainAd creates its ad native from this only at
        // that point.
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, TTAdInitCallback initCallback) {
        // The callback is stored even when init is skipped, but in that case it is never called.
        mInitCallback = initCallback;
        doInit(context);
    }

    /**
     * Filled by buildConfig; it stays null if the package lookup fails, and that null is then
     * passed as the app name.
     */
    private static String app_name;

    private static void doInit(Context context) {
        if (sInit) {
            Log.e(TAG, "------->>>>>>>>TTAdManagerHolder doInit...........已经初始化过了 ");
            return;
        }
        // The SDK must be initialized before it is started, which is why start follows directly.
        TTAdSdk.init(context, buildConfig(context));
        sInit = true;
        start(context);
    }

    private static boolean sStart;

    public static void start(Context context) {
        if (sStart) {
            return;
        }
        // sStart is set right after the start request, without waiting for the async result, so
        // any later call returns early, whether the result is pending, a success or a fail.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "------->>>>>>>>TTAdManagerHolder doInit success........... ");
                if (mInitCallback != null) {
                    mInitCallback.onInitSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "------->>>>>>>>TTAdManagerHolder doInit fail...........code: " + code + " ,msg: " + msg);
                if (mInitCallback != null) {
                    mInitCallback.onInitFailed();
                }
            }
        });
        sStart = true;
    }

    //创建TTAdConfig.Builder()对象，对聚合基础功能进行相关配置，应用名取当前包的应用名
    private static TTAdConfig buildConfig(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Reads the label of this app's own package and uses it as the app name in the config.
            app_name = (String) packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The config turns on mediation and debug mode and uses the fixed app id from Contants.
        return new TTAdConfig.Builder()
                .appId(Contants.MOBRAIN_APPID)
                .appName(app_name)
                .debug(true)
                .useMediation(true)
                .build();
    }

    /**
     * Builds segment user info from fixed values plus a map of two custom key-value pairs.
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();
        userInfoForSegment.setUserId("msdk-demo");
        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel("msdk-channel");
        userInfoForSegment.setSubChannel("msdk-sub-channel");
        userInfoForSegment.setAge(999);
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> adnInfos = new HashMap<>();
        adnInfos.put("aaaa", "test111");
        adnInfos.put("bbbb", "test222");
        userInfoForSegment.setCustomInfos(adnInfos);
        return userInfoForSegment;
    }

    private static TTCustomController getTTCustomController() {
        // Each override only returns the parent's result, so this controller behaves exactly like
        // the base class.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // The privacy config likewise returns the parent's results for both of its
                // settings.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }
}
