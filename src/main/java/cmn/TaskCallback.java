package cmn;

/** Receives a TaskRunner result on the main thread, with the id that the task was started with. */
public interface TaskCallback {
    void onResult(Object result, int id);
}
