package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's native GL binding, ahead of android-all on the host's class path: the
 * real class binds natives when EGL10's constants are built. Nothing calls into it here.
 */
public class GLImpl implements GL {
}
