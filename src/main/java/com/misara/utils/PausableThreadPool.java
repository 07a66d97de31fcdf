/*
 * Runs tasks on a fixed pool of three worker threads and lets callers stop queued tasks from
 * starting. pause sets a flag under lock. Each worker checks that flag in beforeExecute before
 * running its next task, and waits on resumeCondition until resume clears the flag and wakes every
 * waiting worker. Tasks that are already running are not interrupted by pause. getInstance creates
 * the shared pool lazily, and clearQueue and release act on that shared instance.
 */
package com.misara.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 可暂停的线程池
 */

public class PausableThreadPool extends ThreadPoolExecutor{
    /**
     * Guarded by lock: it is written in pause and resume and read by workers in beforeExecute.
     */
    private boolean paused=false;
    private ReentrantLock lock= new ReentrantLock();
    private Condition resumeCondition= lock.newCondition();
    private static PausableThreadPool instance;

    private PausableThreadPool (int corePoolSize,
                                int maximumPoolSize,
                                long keepAliveTime,
                                TimeUnit unit,
                                BlockingQueue<Runnable> workQueue,
                                ThreadFactory threadFactory,
                                RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * 线程池单例获取
     * @return 线程池
     */
    public static PausableThreadPool getInstance () {
        if (instance == null) {
            // Core and maximum sizes are both 3, so the pool never grows past three threads and
            // the keep-alive time never retires one. The LinkedBlockingQueue has no capacity
            // bound, so any further tasks wait in it.
            instance = new PausableThreadPool(3, 3, 0L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    }
            return instance;
    }

    @Override
    protected void beforeExecute(Thread t,Runnable r){
        super.beforeExecute(t,r);
         System.out.println("开始任务:"+r.hashCode());
        lock.lock();//获取锁，如果调用了pause方法，则会在这里一直阻塞 直到唤醒
        try{
            // This loops rather than waiting once because await can return spuriously, and paused
            // may be set again before this worker reacquires the lock.
            while(paused){
                resumeCondition.await();
            }
        }catch(InterruptedException e){
            // An interrupt ends the wait and the interrupt flag is restored on the worker, but the
            // task still runs afterwards.
            t.interrupt();
        }finally{
            lock.unlock();
        }
    }
    @Override
    protected void afterExecute(Runnable r, Throwable t){
        System.out.println("结束任务:"+r.hashCode());
        super.afterExecute(r,t);
    }

    /**
     * 暂停线程池
     */
    public void pause(){
        lock.lock();
        try{
            paused=true;
        }finally{
        lock.unlock();
    }
    }

    /**
     * 恢复暂停的线程池
     */
    public void resume(){
        lock.lock();
        try{
            paused=false;
            resumeCondition.signalAll();
        }finally{
            lock.unlock();
        }
    }

    /**
     * 清空线程池中的所有任务
     */
    public void clearQueue() {
        System.out.println("当前线程数:" + instance.getPoolSize() +
                "已完成执行近似任务熟:" + instance.getCompletedTaskCount() +
                "曾计划任务:" + instance.getTaskCount());
        try {
            BlockingQueue<Runnable> queues = instance.getQueue();
            // The iterator of a LinkedBlockingQueue is weakly consistent, so removing entries
            // during the loop does not throw.
            for (Runnable r : queues) {
                queues.remove(r);
                instance.remove(r);
            }
            // purge drops any cancelled Future tasks that are still queued.
            instance.purge();
            System.out.println("当前线程数:" + instance.getPoolSize() +
                    "已完成执行近似任务熟:" + instance.getCompletedTaskCount() +
                    "曾计划任务:" + instance.getTaskCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void release(){
        System.out.println("线程池回收!");
        instance.finalize();
        instance=null;
    }

}
