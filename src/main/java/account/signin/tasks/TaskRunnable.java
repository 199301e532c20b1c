/*
 * Runs one of many unrelated jobs, picked by an integer action code, on whatever object was stored
 * as its target. Each case casts that target to the type its job expects, so a code paired with
 * the wrong kind of object fails with a ClassCastException. Cases 4, 5 and 6 are long blocking
 * loops that record or play audio and then post their outcome back through a handler. Most of the
 * other cases make short view or dialog changes on an activity. Case 12 computes a result and then
 * hands it on to the main thread, and case 14 delivers a stored query result to every queued
 * callback. Any code outside 0 to 14 falls through to the default case, which passes the target to
 * the PSTN call manager as a message.
 */
package account.signin.tasks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.media.AudioRecord;
import android.os.Process;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.tz.android.businessline.chat.GoogleMapActivity;
import com.tz.android.businessline.chat.PlaceSearchCallback;
import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.CompanySettingActivity;
import com.tz.android.businessline.setting.EmailSettingActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity;
import com.tz.android.businessline.widget.ELSearchBar;
import com.tz.android.businessline.widget.PasswordEditText;
import com.tz.android.businessline.widget.WeekDaySelectView;

import app.chat.PlacesSearcher;
import app.chat.MsgItemHolder3;

import app.media2.Mp3RecordHelper;
import app.media2.AudioPlayHelper;
import app.media2.RmsLevelCallback;
import app.media2.MultiModeTask;
import app.media2.AudioRecordReleaser;
import app.media2.VoiceMailRecordHelper;
import app.media2.RecordStopper;
import app.media2.PcmBufferAppender;

import app.async.tasks.TaskRunner;
import app.account2.ActionRunnable;
import app.billing.StringUtils;
import app.billing.CursorMapper;
import app.chat.ui.CommonUtils;
import app.chat2.QueuedCall;
import app.chat2.Result;
import app.chat2.ResultCallback;
import app.contact2.ContactOperateHelper;
import app.contact2.QueryCallback;
import app.contact2.QueryResult;
import app.dialog.DialogHelper;
import app.pstn.PstnCallManager;
import app.toast.Toaster;
import app.views.SubscriptionUpgradeBinding;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.easyline.call.text.R;
import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.util.TZAgc;
import me.syvovik.app.im.util.TZAgcEncodeBuffer;

/**
 * Immutable pair of a target object and an action code. Whoever creates it must match the code to
 * the target type that the chosen case casts to.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch case in run; values 0 to 14 have their own jobs and every other value
     * goes to the default case.
     */
    public final int action;
    /**
     * Cast to a different concrete type in each case. Most cases reject null through a Kotlin null
     * check, but case 13 accepts null and case 7 does not check.
     */
    public final Object target;

    public TaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Declared outside the switch but used only as the loop counter in case 14.
        int callbackIndex = 0;
        switch (this.action) {
            case 0: {
                View view = (View) this.target;
                // Fails fast with an exception when the target is null, before any view lookup is
                // made.
                Intrinsics.checkNotNullParameter(view, "$view");
                ((PasswordEditText) view.findViewById(R.id.et_input_password)).requestFocus();
                return;
            }
            case 1: {
                GoogleMapActivity googleMapActivity = (GoogleMapActivity) this.target;
                Intrinsics.checkNotNullParameter(googleMapActivity, "this$0");
                try {
                    // Trims the search bar text, so a query made only of whitespace counts as
                    // empty and hides the result list.
                    String query = kotlin.text.StringsKt.trim((CharSequence) ((ELSearchBar) googleMapActivity.getBinding().elSearchBar)
                            .getSearch_edit_text().getText().toString()).toString();
                    if (query != null && query.length() != 0) {
                        GoogleMap googleMap = googleMapActivity.googleMap;
                        // If the map is not ready yet, no search runs and the result list keeps
                        // its current visibility.
                        if (googleMap != null) {
                            ((RecyclerView) googleMapActivity.getBinding().searchResultList).setVisibility(View.VISIBLE);
                            // Searches around the current camera centre, so the results follow
                            // wherever the user has panned the map.
                            LatLng target = googleMap.getCameraPosition().target;
                            Intrinsics.checkNotNullExpressionValue(target, "it.cameraPosition.target");
                            PlacesSearcher.searchPlaces(target, query, new PlaceSearchCallback(googleMapActivity), null);
                        }
                    } else {
                        ((RecyclerView) googleMapActivity.getBinding().searchResultList).setVisibility(View.GONE);
                    }
                } catch (Throwable th) {
                    // Any failure here, including a failure to reach the binding, is printed and
                    // swallowed so the task never throws.
                    th.printStackTrace();
                }
                return;
            }
            case 2: {
                MsgItemHolder3 msgItemHolder = (MsgItemHolder3) this.target;
                Intrinsics.checkNotNullParameter(msgItemHolder, "this$0");
                try {
                    // The layout is null until the text view has been laid out. That case is
                    // counted as zero lines, so the fold icon stays hidden.
                    Layout layout = msgItemHolder.msgItemView.getMNA_tv().getLayout();
                    int lineCount;
                    if (layout != null) {
                        lineCount = layout.getLineCount();
                    } else {
                        lineCount = 0;
                    }
                    // long texts are shown folded with a toggle icon
                    if (lineCount > 2) {
                        msgItemHolder.msgItemView.getMNA_iv().setVisibility(View.VISIBLE);
                        msgItemHolder.msgItemView.getMNA_iv().setImageResource(R.drawable.icon_message_folded);
                        // The tag records that the message starts in the folded state. The icon
                        // and the text each get their own listener, both built from this holder
                        // with code 10.
                        msgItemHolder.msgItemView.getMNA_iv().setTag("folded");
                        msgItemHolder.msgItemView.getMNA_iv().setOnClickListener(new ClickDispatcher2(msgItemHolder, 10));
                        msgItemHolder.msgItemView.getMNA_tv().setOnClickListener(new ActionClickListener(msgItemHolder, 10));
                    } else {
                        msgItemHolder.msgItemView.getMNA_iv().setVisibility(View.GONE);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.target;
                Intrinsics.checkNotNullParameter(callback, "$cb");
                // Reports failure with a null result and a new Throwable that carries a fixed
                // message; no cause is attached.
                callback.invoke(null, new Throwable("upload html failed or canceled"));
                return;
            }
            case 4: {
                Mp3RecordHelper mp3RecordHelper = (Mp3RecordHelper) this.target;
                Intrinsics.checkNotNullParameter(mp3RecordHelper, "this$0");
                // The tag sits in a shared holder so that the helper objects created below log
                // under the same tag as this thread.
                Ref.ObjectRef logTag = new Ref.ObjectRef<>();
                logTag.element = CursorMapper.appendBoth(new StringBuilder(), mp3RecordHelper.tag, ".recordThread");
                // Set for the whole recording run and cleared again after either the normal path
                // or the error path.
                mp3RecordHelper.stopRequested = true;
                // Urgent audio priority, so that reads keep up with the recorder.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // A fresh AGC state is created for each recording run and handed to the releaser,
                // so it can be torn down together with the recorder.
                TZAgcEncodeBuffer agcBuffer = new TZAgcEncodeBuffer();
                agcBuffer.initAgc();
                // Invoked once at the end of the normal path and once in the error path, so the
                // recorder is released whichever way the loop ends.
                AudioRecordReleaser audioRecorderReleaser = new AudioRecordReleaser(mp3RecordHelper, logTag, agcBuffer);
                RmsLevelCallback rmsLevelCallback = new RmsLevelCallback(mp3RecordHelper);
                PcmBufferAppender pcmBufferAppender = new PcmBufferAppender(mp3RecordHelper);
                try {
                    ((AudioRecord) mp3RecordHelper.audioRecord.getValue()).startRecording();
                    // Receives the AGC output of one read, written frame by frame at the same
                    // offsets the frames had in the pending buffer.
                    short[] agcOutput = new short[mp3RecordHelper.getBufferSize()];
                    short[] agcInFrame = new short[80];
                    short[] agcOutFrame = new short[80];
                    // Sized for up to 79 leftover samples plus one full read, which is the most
                    // that can be waiting before frames are cut.
                    short[] pending = new short[mp3RecordHelper.getBufferSize() + 80];
                    int pendingCount = 0;
                    // The flag is only checked between reads, so a stop takes effect after the
                    // current blocking read returns.
                    while (mp3RecordHelper.running) {
                        int read = ((AudioRecord) mp3RecordHelper.audioRecord.getValue())
                                .read((short[]) mp3RecordHelper.pcmBuffer.getValue(), 0, mp3RecordHelper.getBufferSize());
                        TZLog.d((String) logTag.element, "audioRecorderBufferSize:" + mp3RecordHelper.getBufferSize() + " readSize:" + read);
                        // Other negative results end neither the loop nor the recording, and they are
                        // simply not processed.
                        if (read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE) {
                            throw new Throwable("readSize error:" + read);
                        }
                        if (read > 0) {
                            int total = pendingCount + read;
                            // New samples are appended after the leftover from the previous read,
                            // which keeps the audio in order across frame boundaries.
                            System.arraycopy((short[]) mp3RecordHelper.pcmBuffer.getValue(), 0, pending, pendingCount, read);
                            // AGC works on frames of 80 samples; the remainder is kept for the next read
                            int frameCount = total / 80;
                            pendingCount = total % 80;
                            // The AGC call takes one 80-sample frame at a time, so each frame is
                            // copied into a fixed input array and its output is copied back out.
                            for (int frame = 0; frame < frameCount; frame++) {
                                System.arraycopy(pending, frame * 80, agcInFrame, 0, 80);
                                agcBuffer.processAgcData(agcInFrame, agcOutFrame);
                                System.arraycopy(agcOutFrame, 0, agcOutput, frame * 80, 80);
                            }
                            // Moves the 0 to 79 unprocessed samples to the front so the next read
                            // is appended after them. With 30 left over and a 320-sample read, total
                            // is 350, four frames (320 samples) go through AGC, and the last 30
                            // move to index 0. When frameCount is 0 the leftover is already at the front.
                            if (frameCount >= 1 && pendingCount > 0) {
                                System.arraycopy(pending, frameCount * 80, pending, 0, pendingCount);
                            }
                            if (frameCount > 0) {
                                // Only whole processed frames go to the appender. Leftover samples
                                // wait for the next read.
                                pcmBufferAppender.invoke(agcOutput, frameCount * 80);
                            }
                            // The level is measured on the raw samples from this read, not on the
                            // AGC output.
                            rmsLevelCallback.invoke((short[]) mp3RecordHelper.pcmBuffer.getValue(), read);
                        }
                    }
                    // A final leftover of fewer than 80 samples is appended straight from the
                    // pending buffer, without AGC.
                    if (pendingCount > 0) {
                        pcmBufferAppender.invoke(pending, pendingCount);
                    }
                    TZLog.i((String) logTag.element, "record finish");
                    // The release happens only after the tail has been appended.
                    audioRecorderReleaser.invoke();
                } catch (Throwable error) {
                    TZLog.i((String) logTag.element, StringUtils.newBuilder("error:").append(error.getMessage()).toString());
                    audioRecorderReleaser.invoke();
                    // The error is posted to the helper's handler with code 10, so it is reported
                    // on that handler's thread rather than on this recording thread.
                    mp3RecordHelper.handler.post(new app.async.tasks.TaskRunnable(mp3RecordHelper, error, 10));
                }
                mp3RecordHelper.stopRequested = false;
                return;
            }
            case 5: {
                AudioPlayHelper.PlayTask playTask = (AudioPlayHelper.PlayTask) this.target;
                Intrinsics.checkNotNullParameter(playTask, "this$0");
                DataInputStream dataInputStream = null;
                try {
                    int bufferSize = playTask.getBufferSize();
                    short[] samples = new short[bufferSize];
                    File file = new File(playTask.nameProvider.getFilePath());
                    // The file size in bytes; it is passed with the running byte count to each
                    // progress task.
                    long length = file.length();
                    // The count of bytes played so far. The same holder is given to every progress
                    // task posted below.
                    Ref.IntRef playedBytes = new Ref.IntRef();
                    dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                    playTask.getAudioTrack().play();
                    // Ends when playback is switched off or when the stream has no more bytes
                    // available.
                    while (playTask.playing && dataInputStream.available() > 0) {
                        int count;
                        // 16-bit little-endian samples
                        for (count = 0; dataInputStream.available() > 0 && count < bufferSize; count++) {
                            // Builds each sample from a low byte and a high byte. The bytes 0x34
                            // then 0x12 give the sample 0x1234.
                            samples[count] = (short) ((short) dataInputStream.read() | (short) (dataInputStream.read() << 8 & 0xff00));
                        }
                        // The last chunk may hold fewer than bufferSize samples, so only count
                        // samples are written.
                        playTask.getAudioTrack().write(samples, 0, count);
                        // Two bytes per sample: a full 1024-sample chunk adds 2048 to the count.
                        playedBytes.element = count * 2 + playedBytes.element;
                        AudioPlayHelper.mainHandler.post(new MultiModeTask(playTask, playedBytes, length));
                    }
                    // The completion task is posted only when the whole file was consumed, not
                    // when playback was stopped early.
                    if (dataInputStream.available() <= 0) {
                        AudioPlayHelper.mainHandler.post(new ViewActionTask(playTask, 10));
                    }
                    playTask.getAudioTrack().stop();
                    playTask.getAudioTrack().release();
                    dataInputStream.close();
                    // Code 11 is posted only on the normal path. The error path just stops and
                    // releases the track.
                    AudioPlayHelper.mainHandler.post(new app.billing.TaskRunnable(playTask, 11));
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Stop and release run in their own try block, so a failure in them after a
                    // read error is printed rather than thrown.
                    try {
                        playTask.getAudioTrack().stop();
                        playTask.getAudioTrack().release();
                        return;
                    } catch (Throwable th4) {
                        th4.printStackTrace();
                        return;
                    }
                }
            }
            case 6: {
                VoiceMailRecordHelper voiceMailRecordHelper = (VoiceMailRecordHelper) this.target;
                Intrinsics.checkNotNullParameter(voiceMailRecordHelper, "this$0");
                Ref.ObjectRef logTag = new Ref.ObjectRef<>();
                logTag.element = CursorMapper.appendBoth(new StringBuilder(), voiceMailRecordHelper.tag, ".recordThread");
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // Invoked on both the success path and the error path to stop the recorder.
                RecordStopper recordStopper = new RecordStopper(voiceMailRecordHelper, logTag);
                DataOutputStream dataOutputStream = null;
                try {
                    VoiceMailRecordHelper.VoiceMailFileProvider voiceMailFileProvider = voiceMailRecordHelper.fileProvider;
                    Intrinsics.checkNotNull(voiceMailFileProvider);
                    String parent = voiceMailFileProvider.getFile().getParent();
                    VoiceMailRecordHelper.VoiceMailFileProvider voiceMailFileProvider2 = voiceMailRecordHelper.fileProvider;
                    Intrinsics.checkNotNull(voiceMailFileProvider2);
                    // The temporary file sits in the same directory as the final file, and its
                    // name is the final name plus ".temp_record".
                    String tempName = voiceMailFileProvider2.getFile().getName() + ".temp_record";
                    File tempFile = new File(parent, tempName);
                    // The raw PCM goes to the temporary file first, and the AGC pass later writes
                    // the final file from it.
                    dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tempFile)));
                    ((AudioRecord) voiceMailRecordHelper.audioRecord.getValue()).startRecording();
                    // As with the MP3 recorder, the flag is only checked after each blocking read
                    // returns.
                    while (voiceMailRecordHelper.recording) {
                        int read = ((AudioRecord) voiceMailRecordHelper.audioRecord.getValue())
                                .read((short[]) voiceMailRecordHelper.pcmBuffer.getValue(), 0, voiceMailRecordHelper.getBufferSize());
                        TZLog.d((String) logTag.element, "audioRecorderBufferSize:" + voiceMailRecordHelper.getBufferSize() + " readSize:" + read);
                        if (read == AudioRecord.ERROR_INVALID_OPERATION || read == AudioRecord.ERROR_BAD_VALUE) {
                            throw new Throwable("readSize error:" + read);
                        }
                        if (read > 0) {
                            // Writes each sample in little-endian order, matching the reader in
                            // case 5. The sample 0x1234 is written as 0x34 and then 0x12.
                            for (int index = 0; index < read; index++) {
                                short s = ((short[]) voiceMailRecordHelper.pcmBuffer.getValue())[index];
                                try {
                                    dataOutputStream.writeByte(s & 255);
                                    dataOutputStream.writeByte((s >> 8) & 255);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    TZLog.i((String) logTag.element, "record finish");
                    // The recorder is stopped before the stream is flushed, so no further reads
                    // can race with closing the file.
                    recordStopper.invoke();
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    TZLog.i((String) logTag.element, "record flush");
                    String tempPath = tempFile.getPath();
                    VoiceMailRecordHelper.VoiceMailFileProvider voiceMailFileProvider3 = voiceMailRecordHelper.fileProvider;
                    Intrinsics.checkNotNull(voiceMailFileProvider3);
                    String finalPath = voiceMailFileProvider3.getFile().getPath();
                    // Reads the temporary PCM file and writes the gain-adjusted result to the
                    // final voice mail path.
                    TZAgc tZAgc = new TZAgc(tempPath, finalPath);
                    // The frame size and the sample rate come from the helper, so the AGC pass
                    // uses the values the helper holds.
                    tZAgc.setAgcParameter(voiceMailRecordHelper.frameSize, voiceMailRecordHelper.sampleRate, 10);
                    tZAgc.process();
                    tZAgc.destroy();
                    TZLog.i((String) logTag.element, "agc done");
                    // The temporary file is deleted only after AGC succeeds; the error path leaves
                    // it on disk.
                    tempFile.delete();
                    // Success is posted with code 6 to the helper's handler, and only after the
                    // final file is written.
                    voiceMailRecordHelper.handler.post(new ActionRunnable(voiceMailRecordHelper, 6));
                    return;
                } catch (Throwable error) {
                    TZLog.i((String) logTag.element, StringUtils.newBuilder("error:").append(error.getMessage()).toString());
                    recordStopper.invoke();
                    if (dataOutputStream != null) {
                        try {
                            dataOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The error goes to the listener on the handler's thread. If no listener is
                    // set, it is dropped.
                    voiceMailRecordHelper.handler.post(() -> { if (voiceMailRecordHelper.listener != null) voiceMailRecordHelper.listener.onError(error); });
                    return;
                }
            }
            case 7: {
                BusinessHourSettingActivity businessHourSettingActivity = (BusinessHourSettingActivity) this.target;
                try {
                    ((WeekDaySelectView) businessHourSettingActivity.findViewById(R.id.select_day_of_week)).clickPosition(0);
                    return;
                } catch (Throwable th7) {
                    th7.printStackTrace();
                    return;
                }
            }
            case 8: {
                CompanySettingActivity companySettingActivity = (CompanySettingActivity) this.target;
                // Clears the save button's tag before the dialog is dismissed and the activity is
                // closed.
                companySettingActivity.getSaveButton().setTag(null);
                companySettingActivity.dismissDialog();
                companySettingActivity.finish();
                return;
            }
            case 9: {
                EmailSettingActivity emailSettingActivity = (EmailSettingActivity) this.target;
                emailSettingActivity.getSaveButton().setTag(null);
                emailSettingActivity.dismissDialog();
                // The message includes the address typed by the user. The OK action is handled by
                // a dispatcher built with code 24.
                DialogHelper.showMessageDialog(emailSettingActivity, true, "Verify Your Email", "We've just sent a verification email to your inbox " + emailSettingActivity.getValueEditText().getText() + ". Please tap on the link in the email to get verified.", "OK", null, new ClickDispatcher2(emailSettingActivity, 24), null);
                return;
            }
            case 10: {
                VoiceMailListActivity voiceMailListActivity = (VoiceMailListActivity) this.target;
                Intrinsics.checkNotNullParameter(voiceMailListActivity, "this$0");
                // Refreshes the whole list. If no adapter is attached, nothing is done.
                RecyclerView.Adapter adapter = voiceMailListActivity.getRecyclerView().getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 11: {
                SubscriptionUpgradeV2Activity subscriptionActivity = (SubscriptionUpgradeV2Activity) this.target;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                SubscriptionUpgradeBinding binding = subscriptionActivity.binding;
                // An unset binding throws the Kotlin uninitialized-property exception, so the
                // error toast is not shown.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.progressView.setVisibility(View.GONE);
                subscriptionActivity.dismissDialog();
                Toaster.showResource(R.string.network_error);
                return;
            }
            case 12: {
                QueuedCall queuedCall = (QueuedCall) this.target;
                Intrinsics.checkNotNullParameter(queuedCall, "this$0");
                Result result;
                try {
                    // Any exception from the supplier is wrapped in a Result that has a null
                    // value, so a result is set whichever way the supplier ends.
                    result = (Result) queuedCall.supplier.invoke();
                } catch (Throwable th8) {
                    result = new Result<>(null, th8);
                }
                // Stored before code 13 is posted, so that the main-thread task can read it.
                queuedCall.result = result;
                CommonUtils.runOnMainThread(new ActionRunnable(queuedCall, 13));
                // Runs on the current thread right away and does not wait for the main-thread task
                // posted above.
                kotlin.jvm.functions.Function0 function0 = queuedCall.onFinished;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 13: {
                ResultCallback resultCallback = (ResultCallback) this.target;
                if (resultCallback != null) {
                    // Reports null for both arguments. A null callback is skipped.
                    resultCallback.onResult(null, null);
                    return;
                }
                return;
            }
            case 14: {
                ContactOperateHelper contactOperateHelper = (ContactOperateHelper) this.target;
                Intrinsics.checkNotNullParameter(contactOperateHelper, "this$0");
                QueryResult lastResult = contactOperateHelper.lastResult;
                if (lastResult != null) {
                    ArrayList arrayList = new ArrayList();
                    // Copies and clears the queue while holding the lock, so callbacks run outside
                    // the lock and any callback added during delivery waits for a later round.
                    synchronized (contactOperateHelper.pendingCallbacks) {
                        arrayList.addAll(contactOperateHelper.pendingCallbacks);
                        contactOperateHelper.pendingCallbacks.clear();
                    }
                    int size = arrayList.size();
                    for (; callbackIndex < size; callbackIndex++) {
                        QueryCallback callback = (QueryCallback) arrayList.get(callbackIndex);
                        // Every drained callback gets the same stored error and contacts. When no
                        // result is stored yet, the queue is left untouched.
                        callback.onResult(lastResult.error, lastResult.contacts);
                    }
                    return;
                }
                return;
            }
            default: {
                // Reached by every code not listed above. The target must be a message, which is
                // handed to the PSTN call manager's shared instance.
                DTMessage dtMessage = (DTMessage) this.target;
                Intrinsics.checkNotNullParameter(dtMessage, "$this_run");
                PstnCallManager.Companion.getInstance().onMessage(dtMessage);
                return;
            }
        }
    }

}
