package com.zalrira.pharo.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlurer {

	/**
	 * Blurs the given bitmap in place using RenderScript.
	 *
	 * @param context the Android context
	 * @param bitmap the bitmap to blur
	 * @param radius the blur radius
	 * @return the same bitmap, now blurred
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
		RenderScript rs = null;
		Allocation input = null;
		Allocation output = null;
		ScriptIntrinsicBlur blurScript = null;

		try {
			rs = RenderScript.create(context);
			rs.setMessageHandler(new RenderScript.RSMessageHandler());
			input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			// Same type as the input, so copyTo can write the result back into the bitmap.
			output = Allocation.createTyped(rs, input.getType());

			// Load up an instance of the specific script that we want to use.
			blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			blurScript.setInput(input);

			// Set the blur radius
			blurScript.setRadius(radius);

			// Start the ScriptIntrinsicBlur
			blurScript.forEach(output);

			// Copy the output back into the bitmap
			output.copyTo(bitmap);

		} finally {
			// Runs on success and on failure, so every RenderScript object created so far is
			// released before any exception propagates.
			if (rs != null) {
				rs.destroy();
			}
			if (input != null) {
				input.destroy();
			}
			if (output != null) {
				output.destroy();
			}
			if (blurScript != null) {
				blurScript.destroy();
			}
		}
		return bitmap;
	}
}
