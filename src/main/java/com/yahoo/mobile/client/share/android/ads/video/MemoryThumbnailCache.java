/*
 * Keeps one thumbnail bitmap per player object in an image cache. The key is a memory URI built
 * from the player's identity hash, so setBitmap and getBitmap for the same object hit the same
 * entry.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yahoo.mobile.client.android.yvideosdk.BitmapProvider;
import com.yahoo.mobile.client.android.yvideosdk.PlayerFacade;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;

public class MemoryThumbnailCache implements BitmapProvider {
	private ImageCache cache;

	public MemoryThumbnailCache(Context context) {
		DefaultImageCacheLoaderFactory factory = new DefaultImageCacheLoaderFactory();
		this.cache = factory.createImageCache(context);
	}

	@Override
	public void setBitmap(PlayerFacade player, Bitmap thumbnail) {
		cache.putBitmap(toMemoryUri(player), thumbnail);
	}

	@Override
	public Bitmap getBitmap(PlayerFacade player) {
		return cache.getBitmap(toMemoryUri(player));
	}

	private Uri toMemoryUri(PlayerFacade player) {
		return Uri.parse("memory://" + System.identityHashCode(player));
	}
}
