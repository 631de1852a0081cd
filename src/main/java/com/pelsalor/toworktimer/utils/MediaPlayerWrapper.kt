/*
 * Drives one MediaPlayer that plays raw resources and reports every state change through Callback.
 * The wrapper registers itself as the player's prepared, completion and error listener. play()
 * resets the player, sets the data source and starts asynchronous preparation. onPrepared then
 * starts playback when shouldPlayOnPrepared is set, or reports Paused otherwise. curRawResId
 * records which resource is loaded, so togglePlay and isPlaying can tell whether a request refers
 * to the current sound.
 */
package com.pelsalor.toworktimer.utils

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import java.io.IOException

class MediaPlayerWrapper(
    private val player: MediaPlayer,
    private val callback: Callback
): OnCompletionListener, OnErrorListener, OnPreparedListener {

    /**
     * After stop() the player has to be prepared again before start() works, so togglePlay checks
     * this flag. stopPlayer sets it, and onPrepared and resetPlayer clear it.
     */
    private var isStopped: Boolean = false
    private var curRawResId: Int = 0
    private var state: State = State.Idle
    private var isLooping: Boolean = false
    /**
     * Decides whether onPrepared starts playback or only reports Paused.
     */
    private var shouldPlayOnPrepared: Boolean = false

    enum class State {
        Playing, Paused, Stopped, Idle, Released, Preparing
    }

    init {
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
    }

    private fun isAudioPlaying(): Boolean = player.isPlaying

    private fun uriFromRaw(context: Context, rawResId: Int): Uri {
        return Uri.parse("android.resource://" + context.packageName + "/" + rawResId)
    }

    fun play(context: Context, rawResId: Int, isLooping: Boolean = false) {
        this.isLooping = isLooping
        val uri = uriFromRaw(context, rawResId)
        shouldPlayOnPrepared = true
        prepareFile(context, uri)
        // The assignment must come after prepareFile, because resetPlayer inside it sets
        // curRawResId back to 0.
        curRawResId = rawResId
    }

    /**
     * The same resource toggles between pause and resume, and it updates the looping mode on the
     * way. A different resource is loaded and played from the start.
     */
    fun togglePlay(context: Context, rawResId: Int, isLooping: Boolean = false) {
        if (curRawResId == rawResId) {
            this.isLooping = isLooping
            togglePlay()
        } else {
            play(context, rawResId, isLooping)
        }
    }

    /**
     * If setDataSource throws IOException, the exception is swallowed, so the player stays reset
     * and the state stays Idle.
     */
    private fun prepareFile(context: Context, uri: Uri) {
        try {
            resetPlayer()
            player.setDataSource(context, uri)
            prepare()
        } catch (_: IOException) {

        }
    }

    /**
     * A stopped player is prepared again instead of started, and onPrepared then decides whether
     * playback begins.
     */
    private fun togglePlay() {
        if (isStopped) {
            prepare()
            return
        }
        if (player.isPlaying) {
            player.pause()
            setState(State.Paused)
        } else {
            player.start()
            setState(State.Playing)
        }
    }

    fun pause() {
        if (player.isPlaying) {
            player.pause()
            setState(State.Paused)
        }
    }

    private fun setState(s: State) {
        state = s
        callback.onPlayerStateChanged(s)
    }

    /**
     * Preparing is reported right away. The transition to Playing or Paused comes later, from
     * onPrepared.
     */
    private fun prepare() {
        player.prepareAsync()
        setState(State.Preparing)
    }

    override fun onPrepared(mp: MediaPlayer) {
        isStopped = false
        if (shouldPlayOnPrepared) {
            player.start()
            setState(State.Playing)
        } else {
            setState(State.Paused)
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        resetPlayer()
        return true
    }

    /**
     * Looping is done by restarting on completion. The state stays Playing, so no callback fires
     * for the restart.
     */
    override fun onCompletion(mp: MediaPlayer) {
        if (isLooping) {
            player.start()
        } else {
            stopPlayer()
        }
    }

    /**
     * stop() throws IllegalStateException when the player is in a state that cannot stop. In that
     * case the player is reset, and no new state is reported.
     */
    fun stopPlayer() {
        try {
            player.stop()
            isStopped = true
            setState(State.Stopped)
        } catch (e: IllegalStateException) {
            player.reset()
        }
    }

    private fun resetPlayer() {
        player.reset()
        isStopped = false
        curRawResId = 0
        setState(State.Idle)
    }

    fun setVolume(volume: Float) {
        player.setVolume(volume, volume)
    }

    /**
     * Returns true only when the given resource is the one loaded and the player is actually
     * playing, not merely paused or preparing.
     */
    fun isPlaying(resId: Int): Boolean {
        return resId == curRawResId && isAudioPlaying()
    }

    fun release() {
        if (isAudioPlaying()) stopPlayer()
        player.release()
        setState(State.Released)
    }

    interface Callback {
        fun onPlayerStateChanged(state: State)
    }
}
