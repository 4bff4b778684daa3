/*
 * Stand-in for the game's native library (engine and game code, not rebuilt here): AppActivity's
 * native methods write the name they receive to stderr.
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *method, jstring name) {
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    fprintf(stderr, "%s %s\n", method, chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
}

JNIEXPORT void JNICALL Java_cc_teldevex_main_AppActivity_setPackageName(JNIEnv *env, jclass cls, jstring name) {
    print(env, "setPackageName", name);
}

JNIEXPORT void JNICALL Java_cc_teldevex_main_AppActivity_getName(JNIEnv *env, jclass cls, jstring name) {
    print(env, "getName", name);
}
