package com.yahoo.mobile.client.share.customviews;

/**
 * Describes the range of characters in string a particular object applies to.
 */
class ValueRange implements Comparable {
	protected Object value;
	protected int start;
	protected int end;
	
	/**
	 * Ordering uses only start, so ranges sharing a start but with different ends compare equal.
	 * The argument must be a ValueRange, or the cast throws.
	 */
	public int compareTo(Object obj) { return compareStart((ValueRange)obj); }
	
	public ValueRange(Object value, int start, int end) {
		this.value = value;
		this.start = start;
		this.end = end;
	}
	
	public void setValue(Object value) { this.value = value; }
	public Object getValue() { return value; }
	
	public void setStart(int start) { this.start = start; }
	public int getStart() { return start; }
	
	public void setEnd(int end) { this.end = end; }
	public int getEnd() { return end; }
	
	@Override
	public String toString() {
	    String name = value != null ? value.getClass().getName() : "null";
		return name + " from " + start + " to " + end;
	}
	
	/**
	 * Compare the two ranges by the start value.
	 * @param range		Range to compare against
	 * @return			0 if the start values are equal, -1 if the range
	 * 					is less or 1 if greater.
	 */
	public int compareStart(ValueRange range) {
		int comp = range.getStart();
		// Comparing rather than subtracting avoids overflow for extreme start values.
		return start > comp ? 1 : (start == comp ? 0 : -1);
	}
}
