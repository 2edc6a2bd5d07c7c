package app.music;

/**
 * Song name, volume and play state sent to the device.
 */
class MusicInfo {
    String songName;
    int volume;
    boolean playing;

    /**
     * Fields start empty; the controller fills them before building a reply.
     */
    public MusicInfo() {
        songName = null;
        volume = 0;
        playing = false;
    }

    @Override
    public String toString() {
        return "MusicInfo[songname=" + songName + " volume=" + volume + " playstatus=" + playing + "]";
    }
}
