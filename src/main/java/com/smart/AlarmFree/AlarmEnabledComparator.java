package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Enabled alarms first, then calendar order inside each half.
 */
final class AlarmEnabledComparator implements Comparator {
	AlarmEnabledComparator(SmartAlarmActivity act) {
	}
	
	@Override
    public final int compare(Object o1, Object o2) {
        	
	            AlarmItem2 al1 = (AlarmItem2)o1;
	            AlarmItem2 al2 = (AlarmItem2)o2;
				
	            if  (al1.enabled.booleanValue() == al2.enabled.booleanValue() ) { // both enabled or disabled, sort by calendar (Rising)
                    
	            	return al1.calendar.compareTo(al2.calendar);
	            			
	        	} else if (al1.enabled && !al2.enabled) { //first enabled, second not enabled
                    
					return -1;
				} else { //second enabled, first not enabled
                    
					return 1;
	        	}
				
	}//end compare method
}
