package repository;

import com.fm.common.krepository.IRepository;

/**
 * 空仓库
 */
public class EmptyRepository implements IRepository {
}
