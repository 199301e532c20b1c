package app.calldb;

import java.util.List;

/**
 * The call history operations CallHistoryDao hands on to the database.
 */
public interface CallHistoryBaseDao {
    long insertEntity(CallHistoryEntity entity);

    List<CallHistoryEntity> getByUserAndRecordMsgId(long callRecordMsgId, long zygoteUserId);

    void deleteEntity(CallHistoryEntity entity);

    void updateEntity(CallHistoryEntity entity);
}
