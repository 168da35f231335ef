package repository;

import com.fm.common.krepository.ILocalDataSource;
import com.fm.common.krepository.IRepository;

import e.j1.b.c0;

import org.jetbrains.annotations.NotNull;

/**
 * 本地数据仓库
 */
public class LocalRepository<T extends ILocalDataSource> implements IRepository {

    public @NotNull
    final T localDataSource;

    public LocalRepository(@NotNull T localDataSource) {
        c0.p(localDataSource, "remoteDataSource");
        this.localDataSource = localDataSource;
    }

    public final @NotNull
    T getLocalDataSource() {
        return this.localDataSource;
    }

}
