/*
 * Measures start-to-stop time in milliseconds, blending repeated measurements into a running
 * average.
 */
package com.teltetix.util;

public class ElapsedTimer {
	private long startTime;
	private long elapsed;
	
	public ElapsedTimer(){
	}
	
	public void start(){
		startTime = System.currentTimeMillis();
	}
	public void stop(){
		// E.g. average 100, new 200: (800+400)/10=120.
		if(elapsed==0)	elapsed = System.currentTimeMillis() - startTime;
		else elapsed = (elapsed*8+(System.currentTimeMillis()-startTime)*2)/10;
	}
	public long getElapsed(){
		return elapsed;
	}
	
	public void reset(){
		elapsed = 0;
	}
}
