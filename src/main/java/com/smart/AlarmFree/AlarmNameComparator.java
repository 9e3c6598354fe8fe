package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Sorting by the enabled flag comes first. Within that, the label is only tested for emptiness;
 * its text is never compared.
 */
final class AlarmNameComparator implements Comparator {
	AlarmNameComparator(SmartAlarmActivity act) {
	}
	
	@Override
    public final int compare(Object o1, Object o2) {
        	
	            AlarmItem2 al1 = (AlarmItem2)o1;
	            AlarmItem2 al2 = (AlarmItem2)o2;
	
				if (al1.enabled.booleanValue() == al2.enabled.booleanValue()) { //enabled same as each other
					if (al1.label.length() == 0 && al2.label.length() == 0) { // blank labels, sort by calendar
	                    
						return al1.calendar.compareTo(al2.calendar);
	            			
	            	} else if (al1.label.length() == 0) { // if first label is blank, it comes first
	            		return -1;
	            	} else if (al2.label.length() == 0) {// else if second label is blank, it comes first
	                    return 1;    
	               	} else if (al1.flag != 0 || al2.flag != 0) {
		               	if (al1.flag == 0) {
		               		return -1;
		               	} else if (al2.flag == 0) {
		               		return 1;
		               	} else {
		               		return al1.calendar.compareTo(al2.calendar);
		               	}
					} else {
	            		//both flags zero, compare by millis
	            		Long l1=al1.timeInMillis;
	            		Long l2=al2.timeInMillis;
	            		return l1.compareTo(l2);
	            	}
				} else if (al1.enabled && !al2.enabled) { //first enabled, second not enabled
	                    
					return -1;
				} else { //second enabled, first not enabled
                    
					return 1;
            	}
	}//end compare method
}
