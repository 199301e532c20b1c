package app.calldb;

/**
 * The call record operation CallRecordDao hands on to the database.
 */
public interface CallRecordBaseDao {
    long insertEntity(CallRecordEntity entity);
}
