/* Stand-in for the game's C++ side of AndroidAction.alertViewPressAtButton: it logs each call
   through android.util.Log and does nothing else. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_android_cocos2dx_AndroidAction_alertViewPressAtButton(JNIEnv *env, jclass cls, jint tag, jint index)
{
	char text[64];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	snprintf(text, sizeof text, "alertViewPressAtButton %d %d", (int) tag, (int) index);
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}
