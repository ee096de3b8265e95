/*
 * Accepts a file when its path ends with any configured suffix, compared without regard to ASCII
 * letter case. The video fragments use it for folder contents and the select activity uses it for
 * subtitle files.
 */
package com.teltetix.iezvu.video;

import java.io.File;
import java.io.FileFilter;

public class ExtensionFileFilter implements FileFilter {

	private char[][] patterns;
	
	public ExtensionFileFilter(String[] patterns){
		int i = patterns.length;
		this.patterns = new char[i][];
		for(String pattern: patterns){
			this.patterns[--i] = pattern.toCharArray();
		}
	}
	
	@Override
	public boolean accept(File pathname){
		char[] path = pathname.getPath().toCharArray();

		for(char[] pattern: patterns){
			boolean fullMatch = true;
			// pattern must be shorter or equal to the input
			if(pattern.length > path.length){ 
				continue;
			}

			// case-insensitive comparison from the end of the path
			for(int index=0;index<=pattern.length - 1; index++){
				// OR with 0x20 lowers ASCII capitals: 'M' (0x4D) becomes 'm' (0x6D), so
				// /x/CLIP.MP4 matches .mp4. Dots and digits already carry that bit and compare
				// unchanged.
				if(((path[path.length - 1 - index] | 0x20) != (pattern[pattern.length - 1 - index]  | 0x20))){
					fullMatch = false;
					break;
				}
			}
			
			if(fullMatch){
				return true;
			}
		}
		return false;
	}
}
