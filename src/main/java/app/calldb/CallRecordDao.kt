/*
 * Inserts call records through the Room DAO and copies the generated row id onto the entity.
 */
package app.calldb

class CallRecordDao(final val baseDao: CallRecordBaseDao) {
    fun insert(entity: CallRecordEntity) {
        entity.rowId = baseDao.insertEntity(entity)
    }
}
