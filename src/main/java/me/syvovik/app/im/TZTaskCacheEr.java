/*
 * Holds deferred tasks in one shared list until consume() releases them by group, by name or by
 * both. post() appends under the list's lock. consume() removes every match in one locked pass,
 * then runs the removed tasks after leaving the lock, in posting order. Any task whose ignore()
 * returns true at that moment is skipped. A consumed task leaves the list, so each post runs at
 * most once.
 */
package me.syvovik.app.im;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

public class TZTaskCacheEr {
    /**
     * Group given to tasks built with the name-only constructor.
     */
    private static String DEFAULT_GROUP = "default";

    private static AtomicLong count = new AtomicLong(0);
    private static LinkedList<TaskItem> taskItems = new LinkedList<>();


    public static void post(TaskItem item) {
        if (item != null) {
            synchronized (taskItems){
                taskItems.add(item);
            }
        }
    }

    private static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void consume(String group, String name, ConsumeType type) {
        LinkedList<TaskItem> matchedItems = new LinkedList<>();
        synchronized (taskItems){
            // Removing through the iterator lets matches leave the list during the walk without a
            // ConcurrentModificationException.
            for(Iterator<TaskItem> it = taskItems.iterator(); it.hasNext();){
                TaskItem item = it.next();
                if (item != null) {
                    boolean matches = false;
                    // A null type makes this switch throw NullPointerException. With tasks (a, x)
                    // and (b, x): GroupAndName with a and x takes only the first; GroupOrName
                    // takes both; onlyName with x takes both across groups.
                    switch (type) {
                        case onlyGroup:
                            matches = item.matchGroup(group);
                            break;
                        case onlyName:
                            matches = item.matchName(name);
                            break;
                        case GroupAndName:
                            matches = item.matchGroup(group) && item.matchName(name);
                            break;
                        case GroupOrName:
                            // Constructors reject a null group or name, so a null argument never
                            // matches; GroupOrName with a null group therefore selects by name
                            // alone.
                            matches = item.matchGroup(group) || item.matchName(name);
                            break;
                    }

                    if (matches) {
                        it.remove();
                        matchedItems.add(item);
                    }
                }
            }
        }

        // Tasks run after the lock is released, so their work doesn't hold up post() or consume()
        // on other threads.
        for(TaskItem item : matchedItems){
            if(item != null){
                item.checkAndRunTask.run();
            }
        }
    }

    public static void consumeByGroup(String group) {
        consume(group, null, ConsumeType.onlyGroup);
    }

    public static void consumeByName(String name) {
        consume(null, name, ConsumeType.onlyName);
    }

    public enum ConsumeType {
        onlyGroup, onlyName, GroupAndName, GroupOrName;
    }

    public static abstract class TaskItem implements Runnable {
        private long id = count.getAndIncrement();
        private String name;
        private String group;
        private String tag = null;
        private long createTime = System.currentTimeMillis();

        private Runnable checkAndRunTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // ignore() is asked when the task runs, not when it is posted. An exception
                    // from ignore() or run() is printed and doesn't stop the other matched tasks.
                    if (!ignore()) {
                        log(getTag(), "task run !!!");
                        TaskItem.this.run();
                    } else {
                        log(getTag(), "task ignored !!!");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };

        public long getCreateTime() {
            return createTime;
        }

        public String getTag() {
            if (tag == null) {
                // Built once and cached; for example, "default[upload#0]" for a first task named
                // upload in the default group.
                tag = group + "[" + name + "#" + id + "]";
            }

            return tag;
        }

        public String getTaskInfo() {
            return getTag() + "@" + getCreateTime();
        }

        public boolean matchGroup(String g) {
            return group != null ? group.equals(g) : g == null;
        }

        public boolean matchName(String n) {
            return name != null ? name.equals(n) : n == null;
        }

        public TaskItem(String group, String name) {
            this.name = name;
            this.group = group;
            legalCheck();
        }

        /**
         * Throws RuntimeException on a null name or group, so every constructed task has both
         * fields set.
         */
        private void legalCheck() {
            if (name == null) {
                throw new RuntimeException("task name can not be null !!!");
            }

            if (group == null) {
                throw new RuntimeException("task group can not be null !!!");
            }
        }

        public TaskItem(String name) {
            this.name = name;
            this.group = DEFAULT_GROUP;
            legalCheck();
        }

        public boolean ignore() {
            return false;
        }

    }

}
