/*
 * Pairs a task with the values a handler message carries.
 */
package base.util;

@SuppressWarnings("rawtypes")
class AsyncTaskResult<Data> {
	final AsyncTaskEx owner;
	final Data[] data;

	AsyncTaskResult(AsyncTaskEx owner, Data... data) {
		this.owner = owner;
		this.data = data;
	}
}
