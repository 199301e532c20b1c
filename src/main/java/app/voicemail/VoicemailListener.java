/*
 * The callback type every downloader task accepts; it implements all three empty marker
 * interfaces.
 */
package app.voicemail;

public final class VoicemailListener implements
        VoicemailDownloader.ParseKeyCallback,
        VoicemailDownloader.ParseM3u8Callback,
        VoicemailDownloader.DownloadCallback {
}
