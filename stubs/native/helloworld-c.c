/*
 * Stand-in for the native game helloworld-c, which can't be had. It implements the natives that
 * the Java side declares, and each only logs its name and argument through android.util.Log under
 * the tag helloworld-c.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, const char *argument)
{
    char message[64];
    snprintf(message, sizeof message, "%s%s", name, argument);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "helloworld-c"),
                                (*env)->NewStringUTF(env, message));
}

static void logIntCall(JNIEnv *env, const char *name, jint value)
{
    char argument[16];
    snprintf(argument, sizeof argument, " %d", (int) value);
    logCall(env, name, argument);
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_GameActivity_setNotchHeight(JNIEnv *env, jobject self, jint notchHeight)
{
    logIntCall(env, "setNotchHeight", notchHeight);
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_GameActivity_setLanguage(JNIEnv *env, jobject self, jint languageCode)
{
    logIntCall(env, "setLanguage", languageCode);
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_GPGServices_signedIn(JNIEnv *env, jobject self)
{
    logCall(env, "signedIn", "");
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_GPGServices_signedOut(JNIEnv *env, jobject self)
{
    logCall(env, "signedOut", "");
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_RewardAd_setRewardedAdReady(JNIEnv *env, jobject self)
{
    logCall(env, "setRewardedAdReady", "");
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_RewardAd_resetRewardedAd(JNIEnv *env, jobject self)
{
    logCall(env, "resetRewardedAd", "");
}

JNIEXPORT void JNICALL Java_com_belnevik_spacewars_RewardAd_executeReward(JNIEnv *env, jobject self)
{
    logCall(env, "executeReward", "");
}
