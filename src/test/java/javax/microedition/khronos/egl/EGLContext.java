/*
 * getEGL always throws UnsupportedOperationException instead of returning an EGL, so every caller
 * asking for one must catch it. The context class stays abstract, with getGL as its only member.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * The host's part, in place of the platform's class: Robolectric has no OpenGL (the natives of the
 * platform's EGL are not there, and Robolectric loads javax classes as they are), so this host
 * answers as a device without a usable EGL does. The app then takes its own default texture size.
 */
public abstract class EGLContext {

    public static EGL getEGL() {
        throw new UnsupportedOperationException("no OpenGL on this host");
    }

    public abstract GL getGL();
}
