/*
 * Repository around a single local data source that is set once and never replaced; a null
 * argument makes the constructor throw through Kotlin's parameter null check.
 */
package repository;

import com.fm.common.krepository.ILocalDataSource;
import com.fm.common.krepository.IRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 本地数据仓库
 */
public class LocalRepository<T extends ILocalDataSource> implements IRepository {

    public @NotNull
    final T localDataSource;

    public LocalRepository(@NotNull T localDataSource) {
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        this.localDataSource = localDataSource;
    }

    public final @NotNull
    T getLocalDataSource() {
        return this.localDataSource;
    }

}
