/*
 * Pairs a score with the identity hash code of a fresh Random; it is Serializable so both fields
 * can be written together.
 */
package com.fenlalio.flappyhunter;

import java.io.Serializable;
import java.util.Random;

public class SecureScoreSaver implements Serializable{
	
	public int score;
	public int rand;
	public Random r = new Random();
	
	public SecureScoreSaver(int score) {
		this.score = score;
		this.rand = r.hashCode();
	}

}
