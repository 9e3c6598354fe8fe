/*
 * Holds an int that can be read, set or copied from another MutableInt, letting callers share and
 * change one value by reference.
 */
package com.smart.AlarmFree;

//可變的整數
final class MutableInt {
	
	private int value;

	public MutableInt(int initialValue) {
		this.value = initialValue;
	}

	public final void copyFrom(MutableInt other) { // 將MutableInt的值指定給另一個MutableInt
		this.value = other.value;
	}

	public final void setValue(int newValue) { // 設定MutableInt的值
		this.value = newValue;
	}
	
	public final int getValue() { // 取得MutableInt的值
		return this.value;
	}
}
