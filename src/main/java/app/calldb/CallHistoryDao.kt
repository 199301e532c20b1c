/*
 * Wraps the Room history DAO and passes lookups, updates and deletes straight through.
 */
package app.calldb

class CallHistoryDao(final val baseDao: CallHistoryBaseDao) {
    fun insert(entity: CallHistoryEntity) {
        // The generated row id is written back into the entity, so later update or delete calls on
        // it match the stored row.
        entity.rowId = baseDao.insertEntity(entity)
    }

    fun getByUserAndRecordMsgId(callRecordMsgId: Long, zygoteUserId: Long): MutableList<CallHistoryEntity?>? {
        return baseDao.getByUserAndRecordMsgId(callRecordMsgId, zygoteUserId)
    }

    fun delete(entity: CallHistoryEntity?) {
        baseDao.deleteEntity(entity)
    }

    fun update(entity: CallHistoryEntity) {
        baseDao.updateEntity(entity)
    }
}
