package com.smart.AlarmFree;

import java.util.TimerTask;

/**
 * Repeating tick: raises the volume one step per run and cancels volumeTimer when its count target
 * is reached.
 */
final class VolumeRampTask extends TimerTask {
	
	private AlarmKlaxon klaxon;
	
	VolumeRampTask(AlarmKlaxon klaxon){
		
		this.klaxon = klaxon;
		
	}
	
	@Override
    public final void run() {
		
		if(AlarmKlaxon.speakerMode){
		
	        if(AlarmKlaxon.stepVolumeMode){
	        	
	        	this.klaxon.stepCount++;
	        	AlarmKlaxon.volumeUp();
	        	
	            // Equality check: cancellation happens only on the tick where stepCount equals
	            // volumeLevel exactly.
	            if(this.klaxon.stepCount == this.klaxon.volumeLevel){
	            	if(this.klaxon.volumeTimer != null){
	            		this.klaxon.volumeTimer.cancel();
	            		this.klaxon.volumeTimer.purge();
	            	}
	            }
	            
	        }else{
	        	
                this.klaxon.stepCount++;
                AlarmKlaxon.volumeUpfadein();
                
		        // Fade-in takes finer steps, so it runs until stepCount exceeds volumeLevel*5,
		        // e.g. level 3 stops at 16.
		        if(this.klaxon.stepCount > (this.klaxon.volumeLevel * 5)){
		        	if(this.klaxon.volumeTimer != null){
		        		this.klaxon.volumeTimer.cancel();
		        		this.klaxon.volumeTimer.purge();
		        	}
		        }
		        
	        }
    	
		}else{
			
        	// The non-speaker path counts playCount up to streamVolumeIndex instead.
        	this.klaxon.playCount++;
        	AlarmKlaxon.volumeUp();
        	
            if(this.klaxon.playCount == AlarmKlaxon.streamVolumeIndex){
            	if(this.klaxon.volumeTimer != null){
            		this.klaxon.volumeTimer.cancel();
            		this.klaxon.volumeTimer.purge();
            	}
            }
			
		}
            
    }

}
