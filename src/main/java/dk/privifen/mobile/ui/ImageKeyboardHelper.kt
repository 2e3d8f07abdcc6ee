package dk.privifen.mobile.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Helpers for the photos users attach (load, scale to the configured size, encode for upload)
 * and for the soft keyboard.
 */
object ImageKeyboardHelper {
    private const val KEYBOARD_DELAY_MILLIS = 200L
    private const val JPEG_QUALITY = 90

    /** Decodes the image behind a content or file Uri; null when it can't be read. */
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scales the bitmap down to fit within width x height, keeping its proportions. A bitmap that
     * already fits, or a size that is not set (0), leaves it as it is.
     */
    fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap
        }
        if (bitmap.width <= width && bitmap.height <= height) {
            return bitmap
        }
        val ratio = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaledWidth = maxOf(1, (bitmap.width * ratio).toInt())
        val scaledHeight = maxOf(1, (bitmap.height * ratio).toInt())
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
    }

    /** The bitmap encoded as JPEG, as a stream to upload. */
    fun toJpegStream(bitmap: Bitmap): InputStream {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
        return ByteArrayInputStream(out.toByteArray())
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Shows the keyboard once the view has been laid out and can take focus. */
    fun showKeyboardDelayed(view: View) {
        view.postDelayed({ showKeyboard(view) }, KEYBOARD_DELAY_MILLIS)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
