/*
 * Turns each finished text-to-speech utterance into playable audio and chains the chunks in order.
 * The utterance's mp3 file becomes an AudioClip in the activity's shared static clip map. When a
 * clip finishes, it plays the next chunk's clip if that one is already synthesized, then drops
 * itself and its file. After the last chunk, every clip, the mp3 files and the speech engine are
 * torn down. Playback depends on utterance ids of the form "wpta_<index>" and on state shared
 * through BiographyActivity.
 */
package com.sc.fr.islam.layers.mvp.biography;

import audio.AudioClip;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.Collection;

import android.support.v4.util.SimpleArrayMap;

class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener
{

	  /* FIELDS */
		final BiographyActivity outer;


	  /* CONSTRUCTOR */
		UtteranceCompletedListener(BiographyActivity outer)
		{
			this.outer = outer;
		}


	  /* METHODS */
		@Override
		public void onUtteranceCompleted(final String utteranceId)
		{
			// The id is split so that arr[1] holds the chunk index, for example "wpta_3" gives 3;
			// an id without an underscore makes the later arr[1] access throw.
			final String[]  arr     = utteranceId.split("_");
			// Clips are keyed by utterance id, so the listener for chunk n can look up chunk n+1
			// by rebuilding "wpta_" + (n+1).
			BiographyActivity.audioClips.put(utteranceId, AudioClip.create(outer.getApplicationContext(), outer.audioDirPath + utteranceId + ".mp3"));
			outer.generatedUtteranceIds.add(utteranceId);
			((AudioClip) BiographyActivity.audioClips.get(utteranceId)).setCompletionListener((MediaPlayer mp) ->
			{
				 outer.isReading = true;
				 outer.isPaused = false;
				 BiographyActivity.isStopped = false;
				 int                 index = Integer.parseInt(arr[ 1 ]);
				 // With 5 chunks, index 3 goes here and plays chunk 4, while index 4 is the last
				 // chunk and falls to the teardown branch.
				 if (index < outer.textChunks.size() - 1)
				 {
				 		// Start the next clip if it has already been synthesized
				 		if (BiographyActivity.audioClips != null && BiographyActivity.audioClips.get("wpta_" + (index + 1)) != null)
				 		{
					 		((AudioClip) BiographyActivity.audioClips.get("wpta_" + (index + 1))).play();
					 		// index moves on only when the next clip was found, so
					 		// currentUtteranceId names the clip now playing; otherwise it keeps
					 		// the finished chunk's id.
					 		index = index + 1;
				 		}
				 		
						outer.isReading       = true;
						outer.isPaused        = false;
						BiographyActivity.isStopped = false;
						BiographyActivity.currentUtteranceId = "wpta_" + index;
						// The finished clip is released, unhooked and removed from the map, and
						// then its mp3 is deleted.
						if (BiographyActivity.audioClips != null && BiographyActivity.audioClips.get(utteranceId) != null)
								((AudioClip) BiographyActivity.audioClips.get(utteranceId)).release();
						if (BiographyActivity.audioClips != null && BiographyActivity.audioClips.get(utteranceId) != null)
								((AudioClip) BiographyActivity.audioClips.get(utteranceId)).setCompletionListener(null);
						if (BiographyActivity.audioClips != null && BiographyActivity.audioClips.get(utteranceId) != null)
								BiographyActivity.audioClips.remove(utteranceId);
						File file = new File(outer.audioDirPath + utteranceId + ".mp3");
						if (file.exists()) file.delete();
				 }
				 else
				 {
					  if (BiographyActivity.audioClips != null) for (AudioClip clip : (Collection<AudioClip>) BiographyActivity.audioClips.values())
					  {
					  		clip.release();
					  		clip.player = null;
					  		clip.setCompletionListener(null);
					  }
					  if (BiographyActivity.audioClips != null)
					  {
					  		// This deletes every file in the app's files directory whose name
					  		// contains ".mp3", not just this reading's files.
					  		for (File file : outer.getFilesDir().listFiles()) if (file.getName().contains(".mp3")) file.delete();
					  }
					  outer.textChunks   = null;
					  outer.isReading    = false;
					  outer.isPaused     = false;
					  BiographyActivity.isStopped     = false;
					  if (BiographyActivity.textToSpeech != null)
					  {
					  		BiographyActivity.textToSpeech.stop();
					  		BiographyActivity.textToSpeech.shutdown();
					  		BiographyActivity.textToSpeech.setOnUtteranceProgressListener(null);
					  		BiographyActivity.textToSpeech.setOnUtteranceCompletedListener(null);
					  		// The static engine is nulled, so a later reading has to create a new
					  		// TextToSpeech.
					  		BiographyActivity.textToSpeech = null;
					  }
				 }
				 
		  });
      		// Playback starts here only while the map holds exactly one clip, as when the first
      		// chunk arrives; later clips are started by the previous clip's completion listener.
      		if (BiographyActivity.audioClips.size() == 1)
      		{
				((AudioClip) BiographyActivity.audioClips.valueAt(0)).play();
				BiographyActivity.currentUtteranceId = utteranceId;
				outer.isReading          = true;
				outer.isPaused           = false;
				BiographyActivity.isStopped         = false;
			}
	}

}
