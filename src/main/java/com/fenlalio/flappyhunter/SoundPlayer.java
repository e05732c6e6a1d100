package com.fenlalio.flappyhunter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundPlayer implements Runnable{
	
	public static final int COIN = 0;
	public Sound coin;
	public Sound cSound;
	
	/**
	 * Blocks the calling thread for two seconds after starting playback, then releases the sound.
	 */
	@Override
	public void run() {
		
		System.out.println("asdgaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
		cSound.play();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			
		}
		cSound.stop();
		cSound.dispose();
		
		
	}
	
	
	/**
	 * load must run first, because this copies this player's coin reference as it is at call time.
	 */
	public void setSound(int soundToUse) {
		switch (soundToUse) {
		
		case COIN:
			cSound = coin;
			break;
		}
	}
	
	public void load() {
		coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
	}

}
