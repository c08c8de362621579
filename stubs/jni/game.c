/* Stand-in for the native game library (libgame.so): VSHelper's native methods. The notices
   log a line through android.util.Log; the analytics channel and key are these values. */
#include <jni.h>

#define TDGA_CHANNEL "local"
#define TDGA_APP_KEY "local-app-key"

static void logLine(JNIEnv *env, const char *msg) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT jstring JNICALL Java_com_lantenor_vs_uc_VSHelper_getTDGAChannel(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, TDGA_CHANNEL);
}

JNIEXPORT jstring JNICALL Java_com_lantenor_vs_uc_VSHelper_getTDGAAppKey(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, TDGA_APP_KEY);
}

JNIEXPORT void JNICALL Java_com_lantenor_vs_uc_VSHelper_onNetworkConnected(JNIEnv *env, jclass cls) {
	logLine(env, "onNetworkConnected");
}

JNIEXPORT void JNICALL Java_com_lantenor_vs_uc_VSHelper_onNetworkDisconnected(JNIEnv *env, jclass cls) {
	logLine(env, "onNetworkDisconnected");
}
