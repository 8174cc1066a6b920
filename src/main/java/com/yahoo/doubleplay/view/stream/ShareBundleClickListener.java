/*
 * Packs the content's summary, link, title, uuid (under two keys), type, and saved and interests
 * flags into a Bundle and hands it to the handler as message 7, with no analytics and no
 * dependence on which view was clicked.
 */
package com.yahoo.doubleplay.view.stream;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.yahoo.doubleplay.model.content.Content;

class ShareBundleClickListener implements View.OnClickListener {
  final ContentCard card;
  final Content content;
  final Handler handler;

  ShareBundleClickListener(ContentCard card, Content content, Handler handler) {
    this.card = card;
    this.content = content;
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("SUMMARY",
        ContentCard.truncateText(content.getSummary(), 160));
    bundle.putString("LINK", content.getLink());
    bundle.putString("TITLE", content.getTitle());
    bundle.putString("ID", content.getUuid());
    bundle.putString("key_uuid", content.getUuid());
    bundle.putString("TYPE", content.getType());
    bundle.putBoolean("IS_SAVED", content.isSaved());
    bundle.putBoolean("KEY_HAS_USER_INTERESTS", content.hasUserInterests());
    // handleMessage runs the handler's logic immediately on this thread; content and handler must
    // be non-null.
    Message message = handler.obtainMessage(7);
    message.setData(bundle);
    handler.handleMessage(message);
  }
}
