package com.smart.AlarmFree;

//可變的整數
final class MutableInt {
	
	/**
	 * Holder so an int can be shared and changed by reference; it is not synchronized.
	 */
	private int value;

	public MutableInt(int paramInt) {
		this.value = paramInt;
	}

	public final void copyFrom(MutableInt paramMutableInt) { // 將MutableInt的值指定給另一個MutableInt
		this.value = paramMutableInt.value;
	}

	public final void setValue(int paramInt) { // 設定MutableInt的值
		this.value = paramInt;
	}
	
	public final int getValue() { // 取得MutableInt的值
		return this.value;
	}
}
