/*
 * Events a PttSession forwards from its native session to its listener, one method for each native
 * callback.
 */
package app.cache;

public interface PttSessionListener {
	public void onSessionFailedToCreate();
	public void onSessionFailedToJoin();
	public void onRecordingStarted(final long sessionId, final long streamId);
	public void onDataSaved();
	public void onSessionClosed(PttSession session);
	public void onPttSesionRecordingDataArrived();
}
