/*
 * Copies the content's message and subject to the clipboard and shows a short confirmation toast.
 * Tracking uses the default from ShareProvider under the key copy.
 */
package com.yahoo.android.sharing.provider;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.yahoo.android.sharing.DrawableIds;
import com.yahoo.android.sharing.ShareContent;
import com.yahoo.android.sharing.StringIds;

/**
 * The copy provider - copies the message to the clipboard.
 */
public class CopyProvider extends ShareProvider {

  /**
   * Constructor.
   */
  public CopyProvider() {
    super(DrawableIds.icn_copy, StringIds.sharing_copy);
  }

  @Override
  public String getKey() {
    return "copy";
  }

  @Override
  public void performShare(ShareContent content) {
    // The text is the message, two line breaks, then the subject, with blank parts skipped. E.g.
    // message M and subject S give M\n\nS, a blank message gives \n\nS, and when both are blank an
    // empty string is copied.
    String toCopy = "";
    if (content.getMessage() != null && !content.getMessage().trim().equals("")) {
      toCopy = content.getMessage();
    }

    if (content.getSubject() != null && !content.getSubject().trim().equals("")) {
      toCopy = toCopy + "\n\n" + content.getSubject();
    }

    copyToClipboard(toCopy);
    Toast.makeText(
        getContext(),
        getContext().getResources().getString(StringIds.sharing_copy_toast),
        Toast.LENGTH_SHORT).show();
  }

  @SuppressLint("NewApi")
  public void copyToClipboard(String text) {
    // Below API 11 only the older android.text.ClipboardManager exists; SuppressLint covers the
    // newer classes in the else branch, which runs only on API 11 and up.
    if (Build.VERSION.SDK_INT < 11) {
      android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)
          getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboardManager != null) {
        clipboardManager.setText(text);
      }
    } else {
      android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager)
          getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      // A null clipboard service is skipped without error, and performShare still shows the toast.
      if (clipboardManager != null) {
        android.content.ClipData clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
      }
    }
  }

}
