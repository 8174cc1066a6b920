/*
 * A raw Parcelable.Creator that rebuilds ConversationContext objects from a parcel and allocates
 * arrays of them.
 */
package com.talvano.android.sdk.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConversationContextCreator implements Parcelable.Creator {	
	@Override
	public final Object createFromParcel(Parcel parcel) { return new ConversationContext(parcel); }
	@Override
	public final Object[] newArray(int size) { return new ConversationContext[size]; }
}
