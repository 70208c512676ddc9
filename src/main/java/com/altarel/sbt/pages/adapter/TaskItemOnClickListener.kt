/*
 * Callback through which the task adapters pass out a tapped view and its task.
 */
package com.altarel.sbt.pages.adapter

import android.view.View

import com.altarel.sbt.model.TasksItem

interface TaskItemOnClickListener {
    fun onItemClick(v: View?, data: TasksItem)
}
