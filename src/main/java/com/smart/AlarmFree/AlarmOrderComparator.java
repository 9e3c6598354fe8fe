package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Enabled alarms first, by next trigger time; disabled ones after, by end time. Items must be
 * AlarmItem2, and null enabled throws.
 */
final class AlarmOrderComparator implements Comparator {
	/**
	 * The activity argument is not used.
	 */
	AlarmOrderComparator(SmartAlarmActivity act) {
	}
	
	@Override
    public final int compare(Object o1, Object o2) {
        	
	            AlarmItem2 al1 = (AlarmItem2)o1;
	            AlarmItem2 al2 = (AlarmItem2)o2;
	            
	
				if (al1.enabled && al2.enabled) { //both enabled, not one and the other
            
	            	//compare by millis
	            	Long l1=al1.timeInMillis;
	            	Long l2=al2.timeInMillis;
	            	return l1.compareTo(l2);
	        		
				} else if ( ! al1.enabled && ! al2.enabled ) { // neither enabled
					
	            	//compare by end time in millis
	            	Long l1=al1.endTimeInMillis;
	            	Long l2=al2.endTimeInMillis;
	            	return l1.compareTo(l2);
	        		
				} else if  (al1.enabled && ! al2.enabled ) { //first enabled, second not enabled
	            	// Mixed pair: the enabled one always sorts first.
	            	return -1;
	        	} else { //second enabled, first not enabled
	            	return 1;
	        	}
            
			
    	  
	}//end compare method
}
