package com.ralsavex.module.lego.realtime.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * The realtime events waiting in the database to be sent.
 */
@Dao
interface EventDao {
    /**
     * @return the oldest events, at most one batch of them
     */
    @Query("SELECT * FROM lego_realtime_event ORDER BY id LIMIT 50")
    fun loadBatch(): List<EventEntity>

    /**
     * @return the id of the stored event
     */
    @Insert
    fun insert(event: EventEntity): Long

    @Update
    fun updateEventStatus(event: EventEntity)

    @Delete
    fun deleteReported(event: EventEntity)

    @Delete
    fun deleteBatchReported(events: List<EventEntity>)

    /**
     * Marks the events that were being sent when the app stopped (status "-1") with [status].
     */
    @Query("UPDATE lego_realtime_event SET status = :status WHERE status = '-1'")
    fun initState(status: String)
}
