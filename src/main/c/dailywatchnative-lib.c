/*
 * dailywatchnative-lib: the settings that SplashActivity and RedeemActivity read
 * through JNI. BASE_URL comes from the build (the Maven property backend.url) and
 * every endpoint is built on it; the Paytm order values may be set the same way.
 */
#include <jni.h>

#ifndef BASE_URL
#define BASE_URL "http://127.0.0.1:8089/"
#endif
#ifndef PAYTM_CHANNEL_ID
#define PAYTM_CHANNEL_ID "WAP"
#endif
#ifndef PAYTM_WEBSITE
#define PAYTM_WEBSITE "WEBSTAGING"
#endif
#ifndef PAYTM_CUST_ID
#define PAYTM_CUST_ID "CUST0001"
#endif
#ifndef PAYTM_MID
#define PAYTM_MID "MERCHANT0001"
#endif
#ifndef PAYTM_INDUSTRY_TYPE_ID
#define PAYTM_INDUSTRY_TYPE_ID "Retail"
#endif

#define SETTING(cls, name, value) \
    JNIEXPORT jstring JNICALL Java_sollarel_watch_video_statusapp_ActivityUIData_##cls##_##name( \
            JNIEnv *env, jobject thiz) { \
        return (*env)->NewStringUTF(env, value); \
    }

SETTING(SplashActivity, BaseUrlFromJNI, BASE_URL)
SETTING(SplashActivity, LoginAPIFromJNI, BASE_URL "api/login")
SETTING(SplashActivity, LoginAPIParam1FromJNI, "mobile")
SETTING(SplashActivity, LoginAPIParam2FromJNI, "email")
SETTING(SplashActivity, VerifyAPIFromJNI, BASE_URL "api/verify")
SETTING(SplashActivity, VerifyAPIParam1FromJNI, "mobile")
SETTING(SplashActivity, VerifyAPIParam2FromJNI, "otp")
SETTING(SplashActivity, PointAPIFromJNI, BASE_URL "api/point")
SETTING(SplashActivity, PointAPIParam1FromJNI, "point")
SETTING(SplashActivity, PointAPIParam2FromJNI, "mobile")
SETTING(SplashActivity, PointAPIParam3FromJNI, "status")
SETTING(SplashActivity, RecentPaymentAPIFromJNI, BASE_URL "api/payments")
SETTING(SplashActivity, PaytmCoinAPIFromJNI, BASE_URL "api/coins")
SETTING(SplashActivity, baseurlwebsrkFromJNI, BASE_URL "video/")
SETTING(SplashActivity, urlwebsrkcategoryFromJNI, BASE_URL "video/category")
SETTING(SplashActivity, urlwebsrklanguageFromJNI, BASE_URL "video/language")
SETTING(SplashActivity, baseurlfunnyFromJNI, BASE_URL "video/")
SETTING(SplashActivity, urlfunnyFromJNI, BASE_URL "video/category")
SETTING(SplashActivity, FullScreenVideoApiFromJNI, BASE_URL "video/fullscreen")

SETTING(RedeemActivity, CALLBACKURLFromJNI, BASE_URL "paytm/return?ORDER_ID=")
SETTING(RedeemActivity, CHANNELIDFromJNI, PAYTM_CHANNEL_ID)
SETTING(RedeemActivity, WEBSITEFromJNI, PAYTM_WEBSITE)
SETTING(RedeemActivity, CUSTIDFromJNI, PAYTM_CUST_ID)
SETTING(RedeemActivity, MIDFromJNI, PAYTM_MID)
SETTING(RedeemActivity, INDUSTRYTYPEIDFromJNI, PAYTM_INDUSTRY_TYPE_ID)
SETTING(RedeemActivity, generateChecksumFromJNI, BASE_URL "paytm/checksum")
SETTING(RedeemActivity, paytmReplyFromJNI, BASE_URL "paytm/reply")
