package com.fm.common.krepository;

/**
 * Marker type for the classes in the repository package.
 */
public interface IRepository {
}
