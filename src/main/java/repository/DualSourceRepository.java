/*
 * Holds one remote and one local data source for a repository that draws on both, and both are
 * fixed at construction. The constructor checks each argument with Kotlin's parameter null check,
 * which throws before any field is set. The getters return the stored instances.
 */
package repository;

import com.fm.common.krepository.ILocalDataSource;
import com.fm.common.krepository.IRemoteDataSource;
import com.fm.common.krepository.IRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 双数据源仓库
 * @param <T> 远程数据源
 * @param <R> 本地数据源
 */
public class DualSourceRepository<T extends IRemoteDataSource, R extends  ILocalDataSource> implements IRepository {

    public @NotNull
    final T remoteDataSource;
    public @NotNull
    final R localDataSource;

    public DualSourceRepository(@NotNull T remoteDataSource, @NotNull R localDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    public final @NotNull
    R getLocalDataSource() {
        return this.localDataSource;
    }

    public final @NotNull T getRemoteDataSource() {
        return this.remoteDataSource;
    }
}
