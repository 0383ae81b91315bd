package fr.zenberel.modules.common.rest.exception;

/** No cached answer could be given where only the cache was asked. */
public class InvalidCacheException extends Exception {
}
